/*
 * Sends one cart-abandonment id to the server through the API client, at sync priority. Null, zero
 * or negative ids make onRun return without a call, which the job queue counts as a success.
 * Failed calls are retried unless the base class's isUnrecoverable rejects the throwable.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.di.AppComponent;

import javax.inject.Inject;

public class PostCartAbondanmentDataJob extends UdemyBaseJob {

    private Long cartAbandonmentId;

    @Inject transient UdemyAPI20.UdemyAPI20Client udemyAPI20Client;

    public PostCartAbondanmentDataJob(Long cartAbandoneId) {
        super(true, Priority.SYNC);
        this.cartAbandonmentId = cartAbandoneId;
    }

    @Override
    public void onRun() throws Throwable {
        if (cartAbandonmentId != null && cartAbandonmentId > 0) {
            udemyAPI20Client.postCartAbondanmentData(cartAbandonmentId);
        }
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
            int maxRunCount) {
        // The decision depends only on the throwable. runCount and maxRunCount are not consulted
        // here, so any limit on attempts comes from the queue.
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
