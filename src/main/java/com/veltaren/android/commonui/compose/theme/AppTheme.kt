/*
 * Defines the colour set and text styles for the Compose screens and hands them down through
 * composition locals. The AppTheme function provides them, and the AppTheme object reads them back
 * in any composable beneath it. Only one colour set exists, so every screen under AppTheme gets
 * LightColors. Colors holds fixed values that are read directly and do not go through the theme.
 */
package com.veltaren.android.commonui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The colours of the app's Compose screens.
 */
class AppColors(
    val text: Color,
    val textPrimary: Color,
    val hint: Color,
    val icon: Color,

    val primary: Color,
    val onPrimary: Color,
    val interactive: Color,
    val surface: Color,

    val surfaceNeutral: Color,
    val onSurface: Color,
    val background: Color,
    val warning: Color,

    val error: Color
)

/**
 * The text styles of the app's Compose screens, under the names the screens use.
 */
class AppTypography(
    val heading: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val headlineSmall: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val h6: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val subheading: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    val body: TextStyle = TextStyle(fontSize = 16.sp),
    val body1: TextStyle = TextStyle(fontSize = 16.sp),
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp),
    val label: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val button: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val buttonLabel: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
)

/**
 * The single AppColors instance; the AppTheme function provides this same object on every call.
 */
private val LightColors = AppColors(
    text = Color(0xFF1C1D1F),
    textPrimary = Color(0xFF1C1D1F),
    hint = Color(0xFF6A6F73),
    icon = Color(0xFF1C1D1F),
    primary = Color(0xFFA435F0),
    onPrimary = Color.White,
    interactive = Color(0xFF5624D0),
    surface = Color.White,
    surfaceNeutral = Color(0xFFF7F9FA),
    onSurface = Color(0xFF1C1D1F),
    background = Color.White,
    warning = Color(0xFFB4690E),
    error = Color(0xFFB32D0F)
)

/**
 * A static local whose default builds a fresh AppTypography, so styles read outside AppTheme still
 * get the default sizes. Changing a static local's provided value recomposes the whole content
 * below it, not only the composables that read it.
 */
private val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/** Gives the screens inside it the app's colours and text styles. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Both locals are set before content runs, so AppTheme.colors and AppTheme.typography resolve
    // to these values anywhere inside content.
    CompositionLocalProvider(LocalAppColors provides LightColors, LocalAppTypography provides AppTypography(), content = content)
}

/**
 * Shares its name with the composable function: AppTheme { } calls the function, while
 * AppTheme.colors and AppTheme.typography read through this object.
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: AppTypography
        /**
         * Same read-only pattern as colors, for the typography local.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current
}

/** Fixed colours of the banners and notes on the screens. */
object Colors {
    /**
     * These are plain constants outside AppColors, so they stay the same whatever AppTheme
     * provides.
     */
    val bannerBackground = Color(0xFFF3ECFE)
    val bannerIcon = Color(0xFFA435F0)
    val bannerText = Color(0xFF1C1D1F)
    val infoBackground = Color(0xFFE8F0FE)
    val infoText = Color(0xFF1C1D1F)
    val infoIconTint = Color(0xFF5624D0)
}
