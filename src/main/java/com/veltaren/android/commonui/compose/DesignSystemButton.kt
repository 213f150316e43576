/*
 * Wraps Material 3 buttons and a radio button so they pick up AppTheme colours. DesignSystemButton
 * is the base: its default content shows text in the buttonLabel style, and PrimaryButton only
 * forwards a label to it. SecondaryButton instead uses the outlined button with Material's own
 * colours, and the caller must supply its content.
 */
package com.veltaren.android.commonui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltaren.android.commonui.compose.theme.AppTheme

/**
 * The app's filled button: the given text, or the content given in its place.
 */
@Composable
fun DesignSystemButton(
    modifier: Modifier = Modifier,
    text: String = "",
    isEnabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit = { Text(text = text, style = AppTheme.typography.buttonLabel) },
) {
    // Container and content colours come from AppTheme. When isEnabled is false, Material's
    // disabled colours replace them and onClick is not called.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled,
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.primary, contentColor = AppTheme.colors.onPrimary),
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Only the selected colour is themed; the unselected colour stays Material's default.
 */
@Composable
fun DesignSystemRadioButton(selected: Boolean, onClick: () -> Unit) {
    RadioButton(
        selected = selected,
        onClick = onClick,
        colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.primary),
    )
}

/**
 * Passing label as text leaves content at its default, so the label is drawn in the buttonLabel
 * style.
 */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, label: String, enabled: Boolean = true, onClick: () -> Unit) {
    DesignSystemButton(modifier = modifier, text = label, isEnabled = enabled, onClick = onClick)
}

/** The outlined button that stands beside a primary one. */
@Composable
fun SecondaryButton(modifier: Modifier = Modifier, onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    // No colours are passed, so the outline and content colours are Material's defaults, not
    // AppTheme's.
    OutlinedButton(onClick = onClick, modifier = modifier, content = content)
}
