/*
 * Holds the question's id and the chosen option's id as primitive longs set once in the
 * constructor, so a listener never sees null.
 */
package com.veltaren.android.event;

/** An answer to a survey question was sent. */
public class SurveySentEvent {
    private final long questionId;
    private final long optionId;

    public SurveySentEvent(long questionId, long optionId) {
        this.questionId = questionId;
        this.optionId = optionId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public long getOptionId() {
        return optionId;
    }
}
