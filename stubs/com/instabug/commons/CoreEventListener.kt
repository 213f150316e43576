package com.instabug.commons

import android.content.Context

/** Stand-in for the SDK's core-event listener type: a subscriber that also reports the diagnostics it kept. */
interface CoreEventListener : SdkCoreEventSubscriber {
    fun onInit(context: Context)

    fun onStart()

    fun onStop()

    fun reportDiagnostics()

    fun onAttach(context: Context)
}
