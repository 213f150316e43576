package com.veltaren.android.viewmodel.event;

/** The learner asked to remove a chapter's downloads; a confirmation follows. */
public class DeleteChapterClickEvent {
    private final long chapterId;

    public DeleteChapterClickEvent(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getChapterId() {
        return chapterId;
    }
}
