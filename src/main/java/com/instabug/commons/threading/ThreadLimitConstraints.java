/*
 * Supplies thread and frame limits by passing fixed base values through the limit applier: 200 for
 * threads and for crashing-thread frames, and 100 for other frames.
 */
package com.instabug.commons.threading;

import com.instabug.library.util.LimitConstraintApplier;
import com.instabug.library.util.LimitConstraintsApplierImpl;

public final class ThreadLimitConstraints implements ThreadingLimitsProvider {

    public final LimitConstraintApplier applier;

    public ThreadLimitConstraints(LimitConstraintsApplierImpl applier) {
        this.applier = applier;
    }

    @Override
    public final int getThreadsLimit() {
        // The cast always holds because the constructor accepts only a
        // LimitConstraintsApplierImpl.
        return ((LimitConstraintsApplierImpl) applier).a(200);
    }

    @Override
    public final int getFramesLimit() {
        return ((LimitConstraintsApplierImpl) applier).a(100);
    }

    @Override
    public final int getCrashingThreadFramesLimit() {
        return ((LimitConstraintsApplierImpl) applier).a(200);
    }
}
