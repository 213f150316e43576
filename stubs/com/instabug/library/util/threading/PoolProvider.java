package com.instabug.library.util.threading;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SDK's thread pools: a shared background pool, named single-thread executors
 * (also handed out by name to the APM parts), returnable single-thread executors and the ordered executor.
 */
public class PoolProvider {
    private static final PoolProvider INSTANCE = new PoolProvider();
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> new Thread(r, "IBG-background"));
    private static final Map<String, f> NAMED = new HashMap<>();
    public final a orderedExecutor = new a();

    public static PoolProvider getInstance() {
        return INSTANCE;
    }

    public static synchronized f e(String name) {
        f executor = NAMED.get(name);
        if (executor == null) {
            executor = new f(name);
            NAMED.put(name, executor);
        }
        return executor;
    }

    /** The named single-thread executor as the APM parts ask for it: tasks given to one name run in order. */
    public static Executor getInstance(String name) {
        return e(name);
    }

    public static Executor getNamedExecutor(String name) {
        return e(name);
    }

    private static final Map<String, ReturnableSingleThreadExecutor> RETURNABLE = new HashMap<>();

    public static synchronized ReturnableSingleThreadExecutor getReturnableSingleThreadExecutor(String name) {
        ReturnableSingleThreadExecutor executor = RETURNABLE.get(name);
        if (executor == null) {
            executor = new ReturnableSingleThreadExecutor(name);
            RETURNABLE.put(name, executor);
        }
        return executor;
    }

    public static void postBackgroundTask(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void postTask(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** IO tasks run one after another, in the order posted. */
    public static void postIOTask(Runnable task) {
        e("IBG-io").execute(task);
    }

    public static void submitTask(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** Runs the task on the ordered executor's queue for the key (R8 name o). */
    public static void o(Runnable task, String key) {
        getInstance().orderedExecutor.execute(task, key);
    }

    /** The named single-thread executor (R8 name g); the flag asks for nothing more here. */
    public static f g(String name, boolean flag) {
        return e(name);
    }

    // SDK UI: screen updates on the main thread
    public static void postMainThreadTask(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    // Sessions, screenshots and the session profiler
    /** Runs the task in the named single-thread executor. */
    public static void postTask(Runnable task, String executorName) {
        e(executorName).execute(task);
    }
}
