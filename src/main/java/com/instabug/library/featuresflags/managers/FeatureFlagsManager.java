/*
 * Turns feature flags on or off and reads them, sending every action through one ordered executor
 * under the "ff_executor" key. Enable and disable queue a dispatch task and return without
 * waiting. getFlags submits a fetch task and blocks the caller until its result is ready.
 */
package com.instabug.library.featuresflags.managers;

import com.instabug.library.featuresflags.caching.FeatureFlagsCache;
import com.instabug.library.featuresflags.caching.FeatureFlagsDbCache;
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider;
import com.instabug.library.util.threading.OrderedExecutor;
import com.instabug.library.util.threading.OrderedExecutorService;

import java.util.List;
import java.util.concurrent.Future;

public final class FeatureFlagsManager implements FeatureFlagsActions {
    public static final int STABILITY;

    public final FeatureFlagsConfigsProvider configsProvider;

    public final FeatureFlagsCache cache;

    public final OrderedExecutorService executor;

    static {
        STABILITY = 0;
        // The companion instance is created and then discarded; it holds no state.
        new Companion(0);
    }

    public FeatureFlagsManager(
            FeatureFlagsConfigsProvider configsProvider,
            FeatureFlagsDbCache cache,
            OrderedExecutor executor) {
        this.configsProvider = configsProvider;
        this.cache = cache;
        this.executor = executor;
    }

    @Override
    public void enableFeatureFlags() {
        // The dispatch task gets code 0 here for enable; disable below passes 1.
        executor.execute(new FeatureFlagsDispatchTask(this, 0), "ff_executor");
    }

    @Override
    public void disableFeatureFlags() {
        executor.execute(new FeatureFlagsDispatchTask(this, 1), "ff_executor");
    }

    @Override
    public List getFlags(float sessionProgress) {
        try {
            Future future = executor.submit("ff_executor", new FeatureFlagsFetchTask(this, sessionProgress));
            // future.get() blocks the calling thread. Any failure, including an execution or
            // interruption exception, is rethrown unchecked through sneakyThrow.
            return (List) future.get();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the caught exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {}
    }
}
