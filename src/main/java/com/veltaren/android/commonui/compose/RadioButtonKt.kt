/*
 * Draws a full-width selectable row: a design-system button that holds a radio indicator and a
 * text label. The button and the radio button both call onSelectItem, so a tap on either selects
 * the item. The selected state is not kept here and comes in through isSelected, so the caller
 * must update it.
 */
package com.veltaren.android.commonui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.ufb.R

@Composable
fun RadioActionButton(text: String, isSelected: Boolean, onSelectItem: () -> Unit) {
    // fillMaxWidth fixes the width first, so the later size call only sets the height; its
    // requested width is coerced to the full width.
    val modifier = Modifier
        .fillMaxWidth()
        .size(
            dimensionResource(R.dimen.common_side_padding_1),
            dimensionResource(R.dimen.common_side_padding_1)
        )

    DesignSystemButton(
        modifier = modifier,
        contentPadding = PaddingValues(0.dp),
        onClick = onSelectItem,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.common_side_padding_16))
        ) {
            DesignSystemRadioButton(
                selected = isSelected,
                onClick = onSelectItem,
            )

            // weight(1f) gives the label the width left after the radio button, so long text wraps
            // within the row.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(R.dimen.common_side_padding_18)),
                text = text,
                style = AppTheme.typography.body
            )
        }
    }
}
