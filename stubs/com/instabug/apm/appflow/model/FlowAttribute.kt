package com.instabug.apm.appflow.model

/** Stand-in for the app-flow attribute model: the flow's name, the attribute key and its value. */
data class FlowAttribute(val name: String?, val key: String?, val value: String?)
