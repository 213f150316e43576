package com.instabug.crash.models;

/** Stand-in for the SDK crash module's ignored non-fatal: the backend's JSON entry for it. */
public class IgnoredNonFatal {
    private String json;

    public void setJson(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }
}
