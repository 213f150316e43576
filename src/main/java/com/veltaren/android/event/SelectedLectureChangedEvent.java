/*
 * Stores the Lecture passed in as the payload of a selection-change event object.
 */
package com.veltaren.android.event;

import com.veltaren.android.dao.model.Lecture;

public class SelectedLectureChangedEvent {

    private Lecture lecture;

    public SelectedLectureChangedEvent(Lecture lecture) {
        this.lecture = lecture;
    }
}
