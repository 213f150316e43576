package com.instabug.anr.model

import com.instabug.library.model.State

/** Stand-in for the SDK's ANR model: details JSON ({"error": {"name", "exception"}}), state and the backend's id. */
interface AnrModel {
    val details: String?
    val state: State?
    val temporaryServerToken: String
}
