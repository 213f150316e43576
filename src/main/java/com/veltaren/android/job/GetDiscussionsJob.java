/*
 * Fetches one page of discussions for a course, or for a single lecture within it, then stores and
 * announces them. doRun pulls the page through ActivityHelper and keeps the page's total count and
 * next-page link in fields. It tags each discussion with the course and, when a lecture is given,
 * with that lecture as its related object. It then passes the save to runTask and posts a
 * DiscussionsUpdatedEvent carrying the number of discussions received, the total and the next
 * link.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.DiscussionRequest;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.DiscussionsUpdatedEvent;
import com.veltaren.android.helper.ActivityHelper;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetDiscussionsJob extends LifecycleBoundJob {

    @Inject transient DiscussionModel discussionModel;
    @Inject transient CourseModel courseModel;
    @Inject transient EventBus eventBus;
    @Inject transient ActivityHelper activityHelper;

    /**
     * These hold the last response so the event can report it; on a fresh job a null response
     * leaves totalCount at 0 and nextPage null.
     */
    private int totalCount = 0;
    private Long courseId;
    private Long lectureId;
    private int page;
    private int pageSize;
    private List<Discussion> discussions = null;
    private DiscussionRequest request = null;
    private String nextPage;

    /**
     * Course-wide form: lectureId stays null, so the related object fields of fetched discussions
     * are not set.
     */
    public GetDiscussionsJob(Long courseId, int page, int pageSize) {
        super(true, Groups.courseGroupId(courseId), Priority.USER_FACING);
        this.courseId = courseId;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Lecture form: every fetched discussion is tagged with this lecture as a "lecture" related
     * object.
     */
    public GetDiscussionsJob(Long courseId, Long lectureId, int page, int pageSize) {
        super(true, Groups.courseGroupId(courseId), Priority.USER_FACING);
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override public void onAdded() {
    }

    @Override public void onCancel(int i, Throwable throwable) {
    }

    @Override public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        // Every throwable leads to a rerun, with no isUnrecoverable check of the kind the
        // discussion details job makes.
        return RetryConstraint.RETRY;
    }

    @Override public void doRun() {
        request = activityHelper.fetchDiscussions(lectureId, courseId, page, pageSize);

        if (request != null) {
            totalCount = request.getCount();
            discussions = request.getData();
            nextPage = request.getNext();
        }

        if (discussions != null) {
            for (Discussion discussion : discussions) {
                discussion.postProcess();
                discussion.setCourseId(courseId);
                if (lectureId != null) {
                    discussion.setRelatedObjectId(lectureId);
                    discussion.setRelatedObjectType("lecture");
                }
            }
            // The save receives the same list whose size the event reports.
            runTask(new Runnable() {
                @Override
                public void run() {
                    discussionModel.saveDiscussions(discussions);
                }
            });
            eventBus.post(new DiscussionsUpdatedEvent(courseId, lectureId, discussions.size(), totalCount, nextPage));
        } else {
            // Reports zero discussions when the response or its data is null.
            eventBus.post(new DiscussionsUpdatedEvent(courseId, lectureId, 0, totalCount, nextPage));
        }
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
