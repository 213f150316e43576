package com.veltaren.android.analytics;

/** Events of the curriculum list; each goes through track. */
public interface ICurriculumAnalytics {
    void track(String event);

    default void trackItemClicked(String title) {
        track("Curriculum Item Clicked: " + title);
    }
}
