package com.instabug.library.sessionreplay.monitoring

/** Stand-in for the SDK's session replay monitoring data store (R8 name w): e keeps the data of these sessions only. */
interface w {
    fun e(sessionIds: Set<String>)
}
