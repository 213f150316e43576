/*
 * Runs early-crash cache operations on an ordered executor under one fixed name. execute queues a
 * task without waiting, and executeAndGet blocks the caller until the task's result is ready.
 */
package com.instabug.early_crash.threading;

import com.instabug.library.util.threading.OrderedExecutorService;

import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;

public final class EarlyCrashExecutor implements OperationExecutor {

    public final OrderedExecutorService executor;
    public final String executorName;

    public EarlyCrashExecutor(com.instabug.library.util.threading.a executor) {
        this.executor = executor;
        this.executorName = "early-crashes-cache-op-exec";
    }

    @Override
    public final void execute(Function0 task) {
        executor.execute(() -> task.invoke(), executorName);
    }

    @Override
    public final Object executeAndGet(Function0 task) {

        try {
            Future future = executor.submit(executorName, () -> task.invoke());
            // Future.get wraps task failures in an ExecutionException, which is rethrown
            // unchanged, as are interruptions.
            return future.get();

        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);

        }
    }

    // Rethrows the throwable as it is, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The unchecked generic cast lets checked exceptions escape without a throws clause.
        throw (T) throwable;
    }
}
