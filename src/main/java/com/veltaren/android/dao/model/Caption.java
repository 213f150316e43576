/*
 * Holds one caption track of an asset as read from the API's JSON. Unknown fields are skipped, and
 * the class is Serializable so it can travel inside a serialized Asset.
 */
package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A caption track of a video asset: its language and the WEBVTT file's address. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Caption implements Serializable {
    private Long id;
    /**
     * The JSON field locale_id is read into localeStr, the track's language as a string; the
     * getters and setters keep the Java name.
     */
    @JsonProperty("locale_id")
    private String localeStr;
    private String url;
    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocaleStr() {
        return localeStr;
    }

    public void setLocaleStr(String localeStr) {
        this.localeStr = localeStr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
