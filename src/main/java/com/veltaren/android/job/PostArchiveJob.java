/*
 * Archives or unarchives one item on the server and reports the outcome on the event bus. A
 * non-empty archiveTime means archive, and the time the server returns replaces the stored one. A
 * null or empty archiveTime means unarchive. As a LifecycleBoundJob, it skips doRun if its owner
 * was destroyed first. Any thrown error cancels it at once, and onCancel only logs it.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.ArchiveSetEvent;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PostArchiveJob extends LifecycleBoundJob {

    private Long archiveId;
    private String archiveTime;

    @Inject transient DiscussionModel discussionModel;
    @Inject transient UdemyAPI20.UdemyAPI20Client udemyAPI20Client;
    @Inject transient EventBus eventBus;

    public PostArchiveJob(Long archiveId, String archiveTime) {
        super(true, "Archive", Priority.USER_FACING);
        this.archiveId = archiveId;
        this.archiveTime = archiveTime;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        L.logException(throwable);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
            int maxRunCount) {
        // No retries, so a failure posts no ArchiveSetEvent; only onCancel's log records it.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void doRun() throws Exception {
        if (archiveId != null && archiveId > 0) {
            if (StringUtils.isNotEmpty(archiveTime)) {
                // Overwrites the field, so the event below carries the server's time, not the one
                // passed in.
                archiveTime = udemyAPI20Client.addToArchived(archiveId).getArchiveTime();
                if (StringUtils.isEmpty(archiveTime)) {
                    // An empty time from the server is reported with id -1 instead of the real id,
                    // and no second event follows because of the return.
                    eventBus.post(new ArchiveSetEvent(-1L, archiveTime));
                    return;
                }
            } else {
                // Unarchive path: archiveTime stays null or empty, and the event below carries it
                // unchanged.
                udemyAPI20Client.deleteFromArchived(archiveId);
            }
        }
        // Sent on every run that does not throw and gets a usable archive time, including runs
        // with a skipped id.
        eventBus.post(new ArchiveSetEvent(archiveId, archiveTime));
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
