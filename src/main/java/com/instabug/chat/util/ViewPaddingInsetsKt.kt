@file:JvmName("ViewPaddingInsetsKt")

package com.instabug.chat.util

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Applies system bars, display cutout and keyboard insets as padding on top of the view's
 * current padding.
 *
 * @param applyTopInset Boolean - Whether top inset is applied or not
 * @param applyBottomInset Boolean - Whether bottom inset is applied or not
 */
internal fun View.setInsetPadding(applyTopInset: Boolean, applyBottomInset: Boolean) {
    // The mask combines the three types, so each side gets the union of bars, cutout and keyboard.
    setInsetPaddingForType(
        applyTopInset,
        applyBottomInset,
        WindowInsetsCompat.Type.systemBars()
            or WindowInsetsCompat.Type.displayCutout()
            or WindowInsetsCompat.Type.ime(),
        null,
    )
}

/**
 * Applies insets of the given type as padding on top of the view's current padding.
 *
 * @param applyTopInset Boolean - Whether top inset is applied or not
 * @param applyBottomInset Boolean - Whether bottom inset is applied or not
 * @param insetType Int - Insets type
 * @param listener ((WindowInsetsCompat, Insets) -> WindowInsetsCompat)? - Called with the window
 * insets and the view's base padding
 */
internal fun View.setInsetPaddingForType(
    applyTopInset: Boolean,
    applyBottomInset: Boolean,
    insetType: Int,
    listener: ((WindowInsetsCompat, Insets) -> WindowInsetsCompat)?,
) {
    // Base padding is read now. Calling this again after insets were applied would treat the
    // padded values as base, so the insets would be added twice. This also replaces any earlier
    // insets listener on the view.
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        WindowInsetsPaddingListener(
            insetType,
            paddingLeft,
            paddingTop,
            applyTopInset,
            paddingRight,
            paddingBottom,
            applyBottomInset,
            listener,
        ),
    )
}
