package com.veltaren.android.event;

/** A course was archived (with the time) or taken out of the archive (null time); -1 when the server gave no time. */
public class ArchiveSetEvent {
    private final Long courseId;
    private final String archiveTime;

    public ArchiveSetEvent(Long courseId, String archiveTime) {
        this.courseId = courseId;
        this.archiveTime = archiveTime;
    }

    public Long getCourseId() {
        return courseId;
    }

    public String getArchiveTime() {
        return archiveTime;
    }
}
