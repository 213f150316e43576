/*
 * Fetches one page of announcements for a course and stores them. doRun asks the API client for
 * the requested page and size; a non-empty result has each item post-processed and tagged with the
 * course id, then saved on the main thread. The job retries on every throwable, and once cancelled
 * it logs the error and still posts an update event, so listeners hear back even when fetching
 * fails.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.AnnouncementModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Announcement;
import com.veltaren.android.dao.model.AnnouncementRequest;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.AnnouncementsUpdatedEvent;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetAnnouncemetsJob extends LifecycleBoundJob {

    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient AnnouncementModel announcementModel;
    @Inject transient CourseModel courseModel;
    @Inject transient EventBus eventBus;

    private long courseId;
    /**
     * next and count start as null and 0, and only a non-empty response changes them; every event
     * carries their current values.
     */
    private String next;
    private int page;
    private int pageSize;
    private int count;

    public GetAnnouncemetsJob(long courseId, int page, int pageSize) {
        super(true, Groups.courseGroupId(courseId), Priority.USER_FACING);
        this.courseId = courseId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {
        L.logException(throwable);
        postUpdatedEvent();
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }

    @Override
    public void doRun() {
        final AnnouncementRequest request = apiClient.getCourseAnnouncements(courseId, page, pageSize);
        // A null response, null data or an empty list skips saving entirely, and on a first run
        // the event below then reports next as null and count as 0.
        if (request != null && request.getData() != null && request.getData().size() > 0) {
            for (Announcement announcement : request.getData()) {
                announcement.postProcess();
                announcement.setCourseId(courseId);
                // Each announcement in the page sets the same value here, because next comes from
                // the request rather than from the item.
                next = request.getNext();
            }
            count = request.getCount();
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    announcementModel.saveAnnouncements(request.getData());
                    postUpdatedEvent();
                }
            });
        }

        postUpdatedEvent();
    }

    private void postUpdatedEvent() {
        eventBus.post(new AnnouncementsUpdatedEvent(courseId, next, count));
    }

    @Override public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override public void onAdded() {}
}
