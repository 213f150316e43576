package com.instabug.early_crash.threading

/** Stand-in for the SDK's early-crash operation executor type: runs an operation, or runs it and waits for its result. */
interface OperationExecutor {
    fun execute(task: () -> Any?)

    fun executeAndGet(task: () -> Any?): Any?
}
