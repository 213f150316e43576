/*
 * Maps one entry of a user's permission list to an id and a codename; unknown JSON keys are
 * ignored, and a missing key leaves its field null.
 */
package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One permission the API grants the user. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPermission {
    private Long id;
    private String codename;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCodename() {
        return codename;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }
}
