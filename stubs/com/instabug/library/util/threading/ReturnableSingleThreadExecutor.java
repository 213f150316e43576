package com.instabug.library.util.threading;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Stand-in for the SDK's returnable single-thread executor: tasks run in order on one named thread and give their result. */
public class ReturnableSingleThreadExecutor {
    private final ExecutorService executor;

    public ReturnableSingleThreadExecutor(String name) {
        executor = Executors.newSingleThreadExecutor(r -> new Thread(r, name));
    }

    public <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }
}
