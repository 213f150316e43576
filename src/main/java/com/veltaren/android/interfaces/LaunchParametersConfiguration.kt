package com.veltaren.android.interfaces

import android.net.Uri
import org.json.JSONObject

/** How a build reacts to the links and install referrer parameters the app is started with. */
interface LaunchParametersConfiguration {
    fun handleReferringParams(referringParams: JSONObject): Boolean
    fun handleDeepLink(data: Uri): Boolean
    fun onConfigurationReset()
    fun getPendingUri(): Uri?
}
