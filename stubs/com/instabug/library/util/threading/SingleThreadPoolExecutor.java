package com.instabug.library.util.threading;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Stand-in for the SDK's single-thread pool: tasks run one after another on one named thread. */
public class SingleThreadPoolExecutor extends ThreadPoolExecutor {
    public SingleThreadPoolExecutor(String name) {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), task -> new Thread(task, name));
    }
}
