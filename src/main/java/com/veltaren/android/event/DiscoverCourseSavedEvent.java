package com.veltaren.android.event;

/** Posted when a course looked up by title has been saved. */
public class DiscoverCourseSavedEvent {
    public enum EventSource { main }

    public final long courseId;
    public final EventSource source;

    public DiscoverCourseSavedEvent(long courseId, EventSource source) {
        this.courseId = courseId;
        this.source = source;
    }
}
