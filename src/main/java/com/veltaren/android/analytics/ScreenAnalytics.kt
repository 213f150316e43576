/*
 * Reports each screen the app shows to Leanplum by advancing its state to that screen's name,
 * through one shared injected instance.
 */
package com.veltaren.android.analytics

import com.leanplum.Leanplum
import com.veltaren.android.subview.Screen

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScreenAnalytics @Inject constructor() {

    fun trackScreen(screen: Screen) {
        val screenName = screen.screenName
        Leanplum.advanceTo(screen.screenName)
    }
}
