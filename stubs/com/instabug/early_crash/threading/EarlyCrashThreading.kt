package com.instabug.early_crash.threading

import com.instabug.library.util.threading.PoolProvider

/** Stand-in for the SDK's early-crash threading: the cache's operations run on the core's ordered executor. */
object EarlyCrashThreading {
    class Storage(val cacheStorage: OperationExecutor)

    val storage = Storage(EarlyCrashExecutor(PoolProvider.getInstance().orderedExecutor))
}
