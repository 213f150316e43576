package com.instabug.chat.util

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Custom implementation of [OnApplyWindowInsetsListener]. It adds the insets of the given type
 * to the view's base padding and consumes them.
 *
 * @property insetType Int - Insets type
 * @property baseLeft Int - Default left padding value
 * @property baseTop Int - Default top padding value
 * @property applyInsetTop Boolean - Whether top inset is applied or not
 * @property baseRight Int - Default right padding value
 * @property baseBottom Int - Default bottom padding value
 * @property applyInsetBottom Boolean - Whether bottom inset is applied or not
 * @property listener ((WindowInsetsCompat, Insets) -> WindowInsetsCompat)? - Called with the window
 * insets and the base padding
 */
internal class WindowInsetsPaddingListener(
    private val insetType: Int,
    private val baseLeft: Int,
    private val baseTop: Int,
    private val applyInsetTop: Boolean,
    private val baseRight: Int,
    private val baseBottom: Int,
    private val applyInsetBottom: Boolean,
    private val listener: ((WindowInsetsCompat, Insets) -> WindowInsetsCompat)?,
) : OnApplyWindowInsetsListener {

    /**
     * Left and right insets are always applied; only top and bottom can be turned off by the
     * caller.
     */
    private val applyInsetLeft = true
    private val applyInsetRight = true

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val initialInsets = insets.getInsets(insetType)

        // Negative inset values count as zero, so padding never drops below the base value.
        val left = if (applyInsetLeft && initialInsets.left >= 0) initialInsets.left else 0
        val top = if (applyInsetTop && initialInsets.top >= 0) initialInsets.top else 0
        val right = if (applyInsetRight && initialInsets.right >= 0) initialInsets.right else 0
        val bottom = if (applyInsetBottom && initialInsets.bottom >= 0) initialInsets.bottom else 0

        // Padding is rebuilt from the stored base values on every dispatch, so repeated dispatches
        // don't stack. Example: base top 16 plus inset top 24 gives padding top 40.
        view.setPadding(baseLeft + left, baseTop + top, baseRight + right, baseBottom + bottom)

        // Receives all the window insets, including sides that were not applied, and the base padding.
        listener?.invoke(insets, Insets.of(baseLeft, baseTop, baseRight, baseBottom))

        // Consumed insets are not passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
