package com.veltaren.android.commonui.compose.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// Fallback used when no AppColors is provided: every slot gets the same color.
public val LocalAppColors: ProvidableCompositionLocal<AppColors> =
    staticCompositionLocalOf {
        // Static local: providing a different AppColors recomposes everything beneath the
        // provider, not only the composables that read it.
        val color = Color.Unspecified
        AppColors(
            color,
            color,
            color,
            color,

            color,
            color,
            color,
            color,

            color,
            color,
            color,
            color,

            color
        )
    }
