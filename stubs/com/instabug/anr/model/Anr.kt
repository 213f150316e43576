package com.instabug.anr.model

import android.content.Context
import com.instabug.commons.utils.currentState
import com.instabug.library.model.State
import org.json.JSONObject

/** Stand-in for the SDK's ANR: a stored row (id), its details, state and state file. */
class Anr(val id: Long, override val details: String?, override val state: State?, val stateFile: String?) : AnrModel {
    override var temporaryServerToken: String = ""

    /** Builds the ANR of a blocked main thread: its trace, and the app's state now. */
    class Factory {
        fun create(context: Context, mainThread: Thread, blockedMs: Long): Anr {
            val trace = mainThread.stackTrace.joinToString("") { "\n\tat $it" }
            val error = JSONObject().put("name", "ANRError")
                .put("exception", "Application Not Responding for at least $blockedMs ms.$trace")
            return Anr(0, JSONObject().put("error", error).toString(), currentState(context), null)
        }
    }
}
