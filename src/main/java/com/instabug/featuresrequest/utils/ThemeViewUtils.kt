package com.instabug.featuresrequest.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.instabug.featuresrequest.R
import com.instabug.library.InstabugColorTheme
import com.instabug.library.core.InstabugCore

/**
 * Sets [view]'s background to the color provided by [InstabugCore] when [theme] is light,
 * otherwise to the dark-theme toolbar color.
 */
internal fun applyThemeBackground(view: View, theme: InstabugColorTheme?) {
    // A null theme is not light, so it gets the dark toolbar color.
    if (theme == InstabugColorTheme.InstabugColorThemeLight) {
        view.setBackgroundColor(InstabugCore.k())
    } else {
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.ib_fr_toolbar_dark_color))
    }
}

/**
 * Installs an [InsetsPaddingListener] on [root] that adds the left and right insets, and the
 * bottom inset when [applyBottom] is true, on top of [root]'s current padding. The top inset is
 * not added. The padding is captured before installing the listener so the insets are added on
 * top of the layout's intended padding.
 */
internal fun applyImePadding(root: ViewGroup, applyBottom: Boolean) {
    // The padding is read once, outside the listener. Reading it inside the listener would pick up
    // insets added by an earlier dispatch and make the padding grow each time.
    val pl = root.paddingLeft
    val pt = root.paddingTop
    val pr = root.paddingRight
    val pb = root.paddingBottom
    // This replaces any insets listener already set on root, since a view holds only one.
    ViewCompat.setOnApplyWindowInsetsListener(
        root,
        InsetsPaddingListener(
            paddingLeftValue = pl,
            paddingTopValue = pt,
            paddingRightValue = pr,
            paddingBottomValue = pb,
            variant = 0,
            applyTop = false,
            applyBottom = applyBottom
        )
    )
}
