package com.veltaren.android.commonui.util

import android.content.Context
import android.content.res.Configuration

/**
 * Device traits read once at start.
 */
object Device {
    private var tablet = false
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // Large and extra-large screens count as tablets.
        val layout = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        tablet = layout >= Configuration.SCREENLAYOUT_SIZE_LARGE
        this.context = context.applicationContext
    }

    /** Whether the screen is in landscape now. */
    @JvmStatic
    fun isLandscape(): Boolean = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isTablet(): Boolean = tablet
}
