package com.instabug.featuresrequest.utils

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Applies window-inset padding to a view on top of a base padding. The left and right insets are
 * always added. The top and bottom insets are only added when the matching `apply*` flag is true.
 * An inset is only added when it is non-negative.
 *
 * The listener returns [WindowInsetsCompat.CONSUMED] so the insets don't propagate to children.
 */
internal class InsetsPaddingListener(
    private val paddingLeftValue: Int,
    private val paddingTopValue: Int,
    private val paddingRightValue: Int,
    private val paddingBottomValue: Int,
    // Both kinds of listener apply the same padding.
    private val variant: Int,
    private val applyTop: Boolean,
    private val applyBottom: Boolean
) : OnApplyWindowInsetsListener {

    /**
     * Left and right are fixed to true, so only the top and bottom insets follow the constructor
     * flags.
     */
    private val applyLeft: Boolean = true
    private val applyRight: Boolean = true

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // system bars, IME and display cutout
        val systemInsets = insets.getInsets(143)
        // A negative inset counts as zero, so padding never drops below the base value.
        val leftInset = if (applyLeft && systemInsets.left >= 0) systemInsets.left else 0
        val topInset = if (applyTop && systemInsets.top >= 0) systemInsets.top else 0
        val rightInset = if (applyRight && systemInsets.right >= 0) systemInsets.right else 0
        val bottomInset = if (applyBottom && systemInsets.bottom >= 0) systemInsets.bottom else 0
        // Padding is rebuilt from the stored base values on every call, so repeated inset
        // dispatches replace the inset part instead of adding to it.
        view.setPadding(
            paddingLeftValue + leftInset,
            paddingTopValue + topInset,
            paddingRightValue + rightInset,
            paddingBottomValue + bottomInset
        )
        return WindowInsetsCompat.CONSUMED
    }
}
