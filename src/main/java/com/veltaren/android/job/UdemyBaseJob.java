package com.veltaren.android.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.helper.ThreadHelper;
import com.veltaren.android.util.UdemyHttpException;

import java.util.concurrent.CountDownLatch;

/**
 * Base of the app's background jobs: builds the queue parameters from the network need,
 * persistence, group and priority, and lets the queue inject the job from the app component
 * before it is added and before it runs.
 */
public abstract class UdemyBaseJob extends Job {

    protected UdemyBaseJob(boolean requiresNetwork, Priority priority) {
        this(requiresNetwork, false, null, priority);
    }

    protected UdemyBaseJob(boolean requiresNetwork, String groupId, Priority priority) {
        this(requiresNetwork, false, groupId, priority);
    }

    protected UdemyBaseJob(boolean requiresNetwork, boolean persistent, Priority priority) {
        this(requiresNetwork, persistent, null, priority);
    }

    protected UdemyBaseJob(boolean requiresNetwork, boolean persistent, String groupId, Priority priority) {
        super(params(requiresNetwork, persistent, groupId, priority));
    }

    /** Persistent or not, in the group, run at most retryLimit times. */
    protected UdemyBaseJob(boolean requiresNetwork, boolean persistent, String groupId, Priority priority, int retryLimit) {
        this(requiresNetwork, persistent, groupId, priority);
        this.retryLimit = retryLimit;
    }

    /** As above, run at most retryLimit times. */
    protected UdemyBaseJob(boolean requiresNetwork, String groupId, Priority priority, int retryLimit) {
        this(requiresNetwork, groupId, priority);
        this.retryLimit = retryLimit;
    }

    private Integer retryLimit;

    @Override
    protected int getRetryLimit() {
        return retryLimit != null ? retryLimit : super.getRetryLimit();
    }

    private static Params params(boolean requiresNetwork, boolean persistent, String groupId, Priority priority) {
        Params params = new Params(priority.getValue()).setPersistent(persistent).groupBy(groupId);
        return requiresNetwork ? params.requireNetwork() : params;
    }

    /** Fills the job's @Inject fields; the queue calls it before onAdded and before onRun. */
    public abstract void inject(AppComponent component);

    /** A failure worth no retry: the server refused the request itself (4xx). */
    protected boolean isUnrecoverable(Throwable throwable) {
        if (throwable instanceof UdemyHttpException) {
            int code = ((UdemyHttpException) throwable).getStatusCode();
            return code >= 400 && code < 500;
        }
        return false;
    }

    /** Worth another run: any failure but the server refusing the request itself. */
    protected boolean isRetryable(Throwable throwable) {
        return !isUnrecoverable(throwable);
    }

    protected boolean isMethodNotAllowed(Throwable throwable) {
        return throwable instanceof UdemyHttpException && ((UdemyHttpException) throwable).getStatusCode() == 405;
    }

    protected boolean isNotFound(Throwable throwable) {
        return throwable instanceof UdemyHttpException && ((UdemyHttpException) throwable).getStatusCode() == 404;
    }

    /** Runs local work (storage, events) as part of the job, on the job's thread. */
    protected void runTask(Runnable task) {
        task.run();
    }

    /** Hands local work (storage, events) that a callback of the job's request brings to a background thread. */
    protected void post(Runnable task) {
        ThreadHelper.execute(task);
    }

    protected void runInTransaction(Runnable task) {
        runTask(task);
    }

    /** Runs the work on the main thread and waits for it. */
    protected void runOnMainThread(Runnable task) {
        if (ThreadHelper.isMainThread()) {
            task.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        ThreadHelper.runOnUiThread(() -> {
            try {
                task.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
