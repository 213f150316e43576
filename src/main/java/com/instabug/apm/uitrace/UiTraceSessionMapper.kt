/*
 * Writes a "uis" object into a session's JSON, combining dropped-trace counts from the session
 * snapshot with the UI traces mapped to a JSON array under "uil".
 */
package com.instabug.apm.uitrace

import com.instabug.apm.cache.model.SessionRecord
import com.instabug.apm.networking.mapping.sessions.SessionMapper
import com.instabug.apm.networking.mapping.uitrace.UiTraceMapper
import org.json.JSONArray
import org.json.JSONObject

/**
 * Maps UI trace data from a SessionRecord to the "uis" JSON field.
 */
internal class UiTraceSessionMapper(
    private val mapper: UiTraceMapper
) : SessionMapper {

    override fun addToJson(sessionRecord: SessionRecord, json: JSONObject) {
        // An empty list is treated like null, so the mapper is not called and no "uil" key is
        // written.
        val traces = sessionRecord.uiTraces?.takeIf { it.isNotEmpty() }
        val schemaTraces: JSONArray? = traces?.let { mapper.toJsonArray(it) }
        val counts = sessionRecord.snapshot

        // Example: totalCaptured 10, droppedByLimit 2 and 5 stored traces give dcrl 2 and dcsl 3
        // (10 - 2 - 5); any count equal to zero is left out of the object.
        if ((counts?.totalCaptured ?: 0) > 0 || schemaTraces != null) {
            val uiTraceField = JSONObject()
            sessionRecord.snapshot?.let {
                it.droppedByLimit.takeIf { d -> d != 0 }?.let { v -> uiTraceField.put("dcrl", v) }
                (
                    it.totalCaptured -
                        it.droppedByLimit -
                        (sessionRecord.uiTraces?.size ?: 0)
                    ).takeIf { s -> s != 0 }
                    ?.let { v -> uiTraceField.put("dcsl", v) }
            }
            sessionRecord.snapshot?.let {
                // The web view counts follow the same pattern: webViewTotal 6, 4 web view traces
                // and 1 dropped by limit give wv_dcrl 1 and wv_dcsl 1 (6 - 4 - 1).
                it.webViewDroppedByLimit.takeIf { d -> d != 0 }?.let { v -> uiTraceField.put("wv_dcrl", v) }
                (
                    it.webViewTotal -
                        sessionRecord.countWebViewTraces() -
                        it.webViewDroppedByLimit
                    ).takeIf { s -> s != 0 }
                    ?.let { v -> uiTraceField.put("wv_dcsl", v) }
            }
            schemaTraces?.let { uiTraceField.put("uil", it) }

            json.put("uis", uiTraceField)
        }
    }
}
