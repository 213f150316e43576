package com.instabug.library.util.threading;

import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SDK's named single-thread executor (R8 name f): execute queues a task,
 * a(task) runs one in the same queue and waits for its result (null when it fails).
 */
public class f implements java.util.concurrent.Executor {
    private volatile Thread thread;
    private final ExecutorService executor;

    public f(final String name) {
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            thread = t;
            return t;
        });
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    public Object a(ReturnableRunnable task) {
        if (Thread.currentThread() == thread) return task.run();
        try {
            return executor.submit(task::run).get();
        } catch (Exception e) {
            InstabugSDKLogger.logError("IBG-Core", "Task failed", e);
            return null;
        }
    }
}
