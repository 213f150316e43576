package com.veltaren.android.analytics;

/** What the curriculum list reports. */
public interface ICurriculumAnalytics {
    void track(String event);

    default void trackItemClicked(String title) {
        track("Curriculum item clicked: " + title);
    }
}
