package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** The learner's rating of a course and what they wrote with it; id 0 until the server has it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Feedback implements Serializable {
    private long id;
    private Long score;
    private String comment;

    public Feedback() {
    }

    public Feedback(long id, Long score, String comment) {
        this.id = id;
        this.score = score;
        this.comment = comment;
    }

    public long getId() {
        return id;
    }

    public Long getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }
}
