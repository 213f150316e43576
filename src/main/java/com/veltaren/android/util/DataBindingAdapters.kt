package com.veltaren.android.util

import android.view.View

/** Shown when [visible], else gone (bindings' visibility). */
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

fun bindVisibility(view: View, visible: Boolean) = setVisible(view, visible)
