package com.instabug.commons.caching

/** Stand-in for the SDK commons' cache task: runs a cache operation (kind 5: sending the cached early crashes). */
class CacheTask(private val operation: Runnable, val kind: Int) : Runnable {
    override fun run() = operation.run()
}
