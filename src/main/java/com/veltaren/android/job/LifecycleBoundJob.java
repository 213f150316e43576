/*
 * Base for queued jobs whose work should be dropped once a lifecycle owner is destroyed.
 * Subclasses put their work in doRun. The final onRun calls doRun only while active is true, and
 * DestroyObserver sets it false when its owner reaches onDestroy. The flag is checked once at
 * start, so a doRun already under way keeps running.
 */
package com.veltaren.android.job;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Looper;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

public abstract class LifecycleBoundJob extends UdemyBaseJob {

    /**
     * Package-private so DestroyObserver can clear it.
     */
    boolean active = true;

    protected LifecycleBoundJob(boolean requiresNetwork, String groupId, Priority priority) {
        super(requiresNetwork, groupId, priority);
    }

    @Override
    public final void onRun() throws Throwable {

        // prepare a looper for the current thread if it has none
        if (Constants.DEBUG && Looper.myLooper() == null) {
            Looper.prepare();
        }

        if (active) {
            doRun();
        } else {
            L.logFormatted("cancelled lifecycle bound job %s", getClass().getSimpleName());
        }
    }

    protected abstract void doRun() throws Throwable;

    static class DestroyObserver implements DefaultLifecycleObserver {
        /**
         * onDestroy dereferences this without a null check, so it must be set before the observer
         * can receive events.
         */
        LifecycleBoundJob job;

        @Override
        public void onDestroy(LifecycleOwner owner) {
            job.active = false;
        }
    }
}
