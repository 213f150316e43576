/*
 * Draws a Material Snackbar that takes its background and text colours from the colour resources
 * of the given SnackbarType. The message fills the body, and an optional action button sits at the
 * right end, styled with the theme's button typography.
 */
package com.veltaren.android.commonui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.veltaren.android.commonui.compose.theme.AppTheme

@Composable
fun CustomSnackbar(
    snackbarData: SnackbarData,
    type: SnackbarType = SnackbarType.DEFAULT,
    modifier: Modifier = Modifier.fillMaxWidth()
) =
    Snackbar(
        modifier = modifier,
        action = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // With a null actionLabel no button is drawn at all. Tapping the button calls
                // dismiss(), so a showSnackbar call waiting on this data resumes with
                // SnackbarResult.Dismissed rather than ActionPerformed.
                snackbarData.actionLabel?.let {
                    TextButton(
                        onClick = { snackbarData.dismiss() },
                        content = {
                            Text(
                                text = it,
                                color = colorResource(type.textColorRes()),
                                style = AppTheme.typography.button
                            )
                        }
                    )
                }
            }
        },
        backgroundColor = colorResource(type.backgroundColorRes()),
        content = {
            Text(
                text = snackbarData.message,
                color = colorResource(type.textColorRes())
            )
        }
    )
