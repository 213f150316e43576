package com.instabug.commons.utils

import com.instabug.library.Instabug

/** Stand-in for the SDK commons' feature helper: the SDK's parts work while the SDK is enabled. */
object FeatureUtils {
    @JvmStatic
    fun isEnabled(): Boolean = Instabug.isEnabled()
}
