package com.instabug.commons.models

/** Stand-in for the SDK commons' incident: the kinds of incidents reported. */
interface Incident {
    enum class Type { FATAL, NON_FATAL, ANR, BG_ANR }
}
