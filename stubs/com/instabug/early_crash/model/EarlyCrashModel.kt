package com.instabug.early_crash.model

import com.instabug.commons.models.Incident
import com.instabug.commons.utils.stateOf
import com.instabug.crash.models.CrashModel
import com.instabug.library.networkv2.request.Request
import org.json.JSONObject

/** Stand-in for the SDK's early-crash model: a cached crash as its request, and as a crash once sent. */
class EarlyCrashModel {
    fun toRequest(crashJson: JSONObject): Request =
        Request("POST", "/crashes").apply { body = JSONObject(crashJson.toString()).put("type", Incident.Type.FATAL.name).put("early", true).toString() }

    fun toCrash(reportId: String, crashJson: JSONObject, token: String): CrashModel = CrashModel(
        reportId.toLong(),
        crashJson.optJSONObject("details")?.toString(),
        Incident.Type.FATAL,
        crashJson.optJSONObject("state")?.let(::stateOf),
        token,
        CrashModel.LOGS_READY_TO_BE_UPLOADED
    )
}
