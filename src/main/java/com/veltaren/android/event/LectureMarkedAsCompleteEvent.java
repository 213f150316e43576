/*
 * Holds the Lecture marked complete; the reference is stored as given, with no null check.
 */
package com.veltaren.android.event;

import com.veltaren.android.dao.model.Lecture;

public class LectureMarkedAsCompleteEvent {

    private Lecture lecture;

    public LectureMarkedAsCompleteEvent(Lecture lecture) {
        this.lecture = lecture;
    }

    public Lecture getLecture() {
        return lecture;
    }
}
