package com.veltaren.android.viewmodel.event;

/** The learner confirmed removing every download of a chapter. */
public class ChapterDeleteConfirmedEvent {
    public final long chapterId;

    public ChapterDeleteConfirmedEvent(long chapterId) {
        this.chapterId = chapterId;
    }
}
