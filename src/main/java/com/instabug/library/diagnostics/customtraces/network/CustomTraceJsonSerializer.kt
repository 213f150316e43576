/*
 * Turns a list of custom traces into one JSON payload. It holds device info under dv, the OS API
 * level as a string under os (33 becomes "33"), and a tl array with one object per trace in list
 * order. An empty list still yields an empty tl array.
 */
package com.instabug.library.diagnostics.customtraces.network

import android.os.Build
import com.instabug.library.diagnostics.customtraces.model.IBGCustomTrace
import com.instabug.library.internal.device.InstabugDeviceProperties
import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON serializer for custom trace data
 */
internal class CustomTraceJsonSerializer : a {

    override fun b(traces: ArrayList<IBGCustomTrace>): JSONObject {
        return JSONObject().apply {
            put("dv", InstabugDeviceProperties.a())
            put("os", Build.VERSION.SDK_INT.toString())

            // Add traces array
            put("tl", JSONArray().apply {
                traces.forEach { trace ->
                    put(JSONObject().apply {
                        put("n", trace.b)
                        put("st", trace.h)
                        put("dmus", trace.e)
                        // bg is true only when both f and g are true.
                        put(
                            "bg",
                            trace.f && trace.g
                        )

                        // serialize custom attributes
                        if (trace.i.isNotEmpty()) {
                            // att is left out entirely when i is empty. org.json drops any key
                            // whose value is null, so an attribute with a null value does not
                            // appear.
                            put("att", JSONObject().apply {
                                val customAttributes = trace.i
                                for (key in customAttributes.keys) {
                                    put(key,customAttributes[key])
                                }
                            })
                        }
                    })
                }
            })
        }
    }
}
