/*
 * Shows an indeterminate circular spinner in the theme's primary colour; its size and placement
 * come from the modifier.
 */
package com.veltaren.android.commonui.compose

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltaren.android.commonui.compose.theme.AppTheme

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = AppTheme.colors.primary)
}
