/*
 * Holds shared Compose text styles, each pairing a size in sp with one of three file-private font
 * families loaded from font resources. Sizes are 12 for caption, 16 for body and body bold, 19 for
 * large body and title, 24 for display and 32 for headline.
 */
package com.veltaren.android.commonui.core.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.veltaren.android.ufb.R

object ComposeStyles {
    val captionStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = boldFontFamily
    )

    val bodyStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = regularFontFamily
    )

    val bodyLargeStyle = TextStyle(
        fontSize = 19.sp,
        fontFamily = regularFontFamily
    )

    val bodyBoldStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = boldFontFamily
    )

    val titleStyle = TextStyle(
        fontSize = 19.sp,
        fontFamily = boldFontFamily
    )

    val headlineStyle = TextStyle(
        fontSize = 32.sp,
        fontFamily = boldFontFamily
    )

    /**
     * The only style that uses the third family, and at 24 sp it is smaller than headline at 32
     * sp.
     */
    val displayStyle = TextStyle(
        fontSize = 24.sp,
        fontFamily = suisseWorksFontFamily
    )
}

/**
 * These families are private to the file, so other code reaches these faces only through the
 * styles above.
 */
private val boldFontFamily = FontFamily(
    Font(R.font.udemysans_bold)
)

private val regularFontFamily = FontFamily(
    Font(R.font.udemysans_regular)
)

private val suisseWorksFontFamily = FontFamily(Font(R.font.suisseworks_bold))
