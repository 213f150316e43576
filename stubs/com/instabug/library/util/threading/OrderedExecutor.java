package com.instabug.library.util.threading;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Stand-in for the SDK's ordered executor: one single-thread queue per key. */
public class OrderedExecutor implements OrderedExecutorService {
    private final Map<String, ExecutorService> queues = new HashMap<>();

    private synchronized ExecutorService queue(String key) {
        ExecutorService queue = queues.get(key);
        if (queue == null) {
            queue = Executors.newSingleThreadExecutor(r -> new Thread(r, "IBG-" + key));
            queues.put(key, queue);
        }
        return queue;
    }

    @Override
    public void execute(Runnable task, String key) {
        queue(key).execute(task);
    }

    @Override
    public <T> Future<T> submit(String key, Callable<T> task) {
        return queue(key).submit(task);
    }
}
