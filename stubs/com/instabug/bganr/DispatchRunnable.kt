package com.instabug.bganr

/** The SDK's R8-merged runnable (bganr.DispatchRunnable) for lambdas handed to a pool; case 6 runs the task it holds. */
class DispatchRunnable(private val opType: Int, private val task: () -> Unit) : Runnable {
    override fun run() {
        check(opType == 6) { "No task $opType" }
        task()
    }
}
