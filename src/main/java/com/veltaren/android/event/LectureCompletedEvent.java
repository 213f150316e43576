package com.veltaren.android.event;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.LectureAnalytics;
import com.veltaren.android.dao.model.Lecture;

import javax.inject.Inject;

/**
 * A Lecture is sent with the completion event, and LectureAnalytics is injected so that the
 * completion of the lecture is tracked when the event is created.
 */
public class LectureCompletedEvent {
    @Inject
    UdemyApplication application;

    @Inject
    LectureAnalytics analytics;

    private Lecture lecture;

    public LectureCompletedEvent(Lecture lecture) {
        // Injection must run first, because analytics is null until inject fills it. Every
        // construction tracks a completion, so building the event twice records it twice.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        analytics.trackLectureCompleted(lecture.getTitle());
        this.lecture = lecture;
    }

    public Lecture getLecture() {
        return lecture;
    }
}
