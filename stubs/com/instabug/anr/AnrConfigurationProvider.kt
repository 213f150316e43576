package com.instabug.anr

import com.instabug.library.visualusersteps.ReproCapturingProvider

/** Stand-in for the SDK's ANR configuration: detection on, and the platform's own ANR reports (v2) instead. */
interface AnrConfigurationProvider : ReproCapturingProvider {
    fun isAnrEnabled(): Boolean

    fun isAnrV2Enabled(): Boolean
}
