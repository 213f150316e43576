package com.instabug.commons.utils

import android.content.Context
import android.os.Build
import com.instabug.library.model.State
import com.instabug.library.util.AppUtils
import com.instabug.library.util.DeviceStateProvider
import org.json.JSONObject

/** Stand-in for the SDK commons' state mapping: the state's items and its app status by key. */
fun State.toMap(): Map<String, Any?> =
    stateItems.associate { it.key to it.value } + ("app_status" to appStatus)

/** The state [toMap] gave, read back from its JSON. */
fun stateOf(json: JSONObject): State = State().apply {
    appStatus = json.optString("app_status").takeIf { json.has("app_status") }
    json.keys().forEach { if (it != "app_status") stateItems.add(State.StateItem(it, json.get(it))) }
}

/** The state of the app now: whether it is in the foreground, its OS and app version. */
fun currentState(context: Context): State = State().apply {
    appStatus = if (AppUtils.isAppOnForeground(context)) "foreground" else "background"
    stateItems.add(State.StateItem("os_version", Build.VERSION.SDK_INT))
    stateItems.add(State.StateItem("app_version", DeviceStateProvider.getAppVersion(context)))
}
