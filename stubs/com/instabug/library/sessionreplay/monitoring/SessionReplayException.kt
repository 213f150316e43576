package com.instabug.library.sessionreplay.monitoring

/** Stand-in for the SDK's session replay failure, with its cause when there is one. */
class SessionReplayException(cause: Throwable?) : Exception(cause)
