/*
 * Adds a course to favorites or removes it, choosing by whether favoriteTime is empty, and reports
 * the outcome with a FavoriteSetEvent. A failure is never retried and is only logged, so listeners
 * get no event when the call throws.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.FavoriteSetEvent;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PostFavoriteJob extends UdemyBaseJob {

    @Inject transient DiscussionModel discussionModel;
    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient EventBus eventBus;

    /**
     * favoriteTime is both the request flag and, after an add, the time the server returns.
     */
    private Long courseId;
    private String favoriteTime;

    public PostFavoriteJob(Long courseId, String favoriteTime) {
        super(true, Priority.USER_FACING);
        this.courseId = courseId;
        this.favoriteTime = favoriteTime;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A null or non-positive course id skips both API calls.
        if (courseId != null && courseId > 0) {
            if (StringUtils.isNotEmpty(favoriteTime)) {
                // The field is overwritten with the server's time; for example, a request with "x"
                // whose response time is empty posts an event with course id -1 and the empty
                // time.
                favoriteTime = apiClient.addToFavorites(courseId).getFavoriteTime();
                if(StringUtils.isEmpty(favoriteTime)) {
                    eventBus.post(new FavoriteSetEvent(-1L, favoriteTime));
                    return;
                }
            } else {
                // Removal leaves favoriteTime empty, so the event carries the course id with that
                // empty time.
                apiClient.deleteFromFavorites(courseId);
            }
        }

        // Sent on every run that does not throw, including runs where no call was made,
        // except when adding to favorites returned an empty time.
        eventBus.post(new FavoriteSetEvent(courseId, favoriteTime));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation only logs; no FavoriteSetEvent is posted.
        L.logException(throwable);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure cancels the job at once.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
