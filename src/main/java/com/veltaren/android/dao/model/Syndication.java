package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** One slide change of a video mashup: the second of the video at which the slide shows. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Syndication implements Serializable {
    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
