package com.veltaren.android.dao.model

/** One named attribute of a tracked event. */
data class SimpleNameValuePair(val name: String, val value: Any?)
