package com.instabug.library.util.threading;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/** Stand-in for the SDK's ordered executor: tasks with the same key run one after another. */
public interface OrderedExecutorService {
    void execute(Runnable task, String key);

    <T> Future<T> submit(String key, Callable<T> task);
}
