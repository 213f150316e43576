package com.veltaren.android.commonui.compose

import androidx.annotation.ColorRes
import com.veltaren.android.ufb.R

/** What a snackbar tells: plain news or an error, each with its own colours. */
enum class SnackbarType(@ColorRes private val textColor: Int, @ColorRes private val backgroundColor: Int) {
    DEFAULT(R.color.snackbar_text, R.color.snackbar_background),
    ERROR(R.color.snackbar_error_text, R.color.snackbar_error_background);

    @ColorRes
    fun textColorRes(): Int = textColor

    @ColorRes
    fun backgroundColorRes(): Int = backgroundColor
}
