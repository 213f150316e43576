/*
 * Shows a loading indicator centred in all the space its parent offers.
 */
package com.veltaren.android.student.learninggoal.commonui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.veltaren.android.commonui.compose.LoadingIndicator

@Composable
fun LoadingSpinner() {
    // The Box fills the maximum available size, so centring puts the indicator in the middle of
    // the whole area rather than inside its own bounds.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        LoadingIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
