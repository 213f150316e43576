package com.evdenor.manager

/**
 * Stand-in for the EvdeNor push SDK's helper (not served): there is no push service here, so the
 * user identity is only kept in memory.
 */
class EvdeNorHelper {
    companion object {
        @JvmField
        val a = EvdeNorHelper()
    }

    var userId: Long? = null
        private set

    /** Tells the push service which user this device belongs to. */
    fun a(userId: Long) {
        this.userId = userId
    }
}
