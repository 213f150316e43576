/*
 * Carries a chosen question's ids, reply count, source screen and whether new questions may be
 * created, from the list that posts it to whoever opens the details. Boxed values are stored as
 * given and unboxed in the getters.
 */
package com.veltaren.android.event;

import com.veltaren.android.subview.DiscussionDetailsFragment;

/** A Q&A question was chosen in a list: its details are to be shown. */
public class DiscussionSelectedEvent {
    private final Long discussionId;
    private final Long courseId;
    private final Long lectureId;
    private final Integer numReplies;
    private final DiscussionDetailsFragment.SourceType sourceType;
    private final boolean discussionCreationEnabled;

    public DiscussionSelectedEvent(Long discussionId, Long courseId, Long lectureId, Integer numReplies,
                                   DiscussionDetailsFragment.SourceType sourceType, boolean discussionCreationEnabled) {
        this.discussionId = discussionId;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.numReplies = numReplies;
        this.sourceType = sourceType;
        this.discussionCreationEnabled = discussionCreationEnabled;
    }

    /**
     * Auto-unboxes: discussionId and courseId must be non-null, or this getter and getCourseId
     * throw NullPointerException.
     */
    public long getDiscussionId() {
        return discussionId;
    }

    public long getCourseId() {
        return courseId;
    }

    /** 0 for a question about the whole course. */
    public long getLectureId() {
        return lectureId == null ? 0 : lectureId;
    }

    /**
     * A missing reply count reads as 0: null gives 0, while 7 gives 7.
     */
    public int getNumReplies() {
        return numReplies == null ? 0 : numReplies;
    }

    public DiscussionDetailsFragment.SourceType getSourceType() {
        return sourceType;
    }

    public boolean getDiscussionCreationEnabled() {
        return discussionCreationEnabled;
    }
}
