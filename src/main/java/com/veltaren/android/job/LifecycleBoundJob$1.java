package com.veltaren.android.job;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer holding a job whose active flag it clears.
 */
class LifecycleBoundJob$1 implements DefaultLifecycleObserver {
    LifecycleBoundJob job;

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // From now on, the job's onRun logs and skips doRun.
        job.active = false;
    }
}
