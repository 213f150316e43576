package com.instabug.library.model.v3Session

/** Stand-in for the SDK's experiments of a session: those kept, how many the limit dropped, when. */
class SessionExperiments(val experiments: List<String>, val lostCount: Int, val timestamp: Long)
