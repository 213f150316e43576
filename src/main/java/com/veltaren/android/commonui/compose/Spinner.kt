/*
 * Shows a generic dropdown selector. The row draws the current item through itemContent, and
 * tapping the row opens a DropdownMenu with every item rendered the same way. Choosing an item
 * reports it with its index through onSelect, makes it the shown selection and closes the menu.
 * One remembered expanded flag is shared by the row click, the box's expand toggle, menu dismissal
 * and item clicks, so all of them open and close the same menu.
 */
package com.veltaren.android.commonui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.ufb.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> Spinner(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    itemContent: @Composable (item: T) -> Unit,
    items: List<T>,
    defaultSelectedIndex: Int = 0,
    onSelect: (item: T, index: Int) -> Unit = { _, _ -> }
) {
    // Starts closed and is kept across recompositions.
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .wrapContentSize()
            .clickable { expanded = true }
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the box all width not taken by the arrow image, which keeps the arrow
        // at the row's end.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded },
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.common_side_padding_8))
                .weight(1f, fill = true)
        ) {
            // An empty list draws neither a selection nor a menu, so only the arrow shows.
            if (items.isNotEmpty()) {
                // Initialised only once, so later changes to items or defaultSelectedIndex don't
                // reset it. defaultSelectedIndex must be a valid index, or this lookup throws
                // IndexOutOfBoundsException.
                var selected by remember { mutableStateOf(items[defaultSelectedIndex]) }
                itemContent(selected)
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier
                        .exposedDropdownSize(true)
                        .background(AppTheme.colors.surface)
                ) {
                    // onSelect runs before selected changes. Toggling expanded closes the menu,
                    // because items can only be clicked while it is open.
                    items.forEachIndexed { index, item ->
                        DropdownMenuItem(
                            onClick = {
                                onSelect(item, index)
                                selected = item
                                expanded = !expanded
                            },
                            modifier = Modifier.background(AppTheme.colors.surface)
                        ) {
                            itemContent(item)
                        }
                    }
                }
            }
        }
        // The arrow has no content description. Taps on it reach the row's clickable, which opens
        // the menu.
        Image(
            painter = painterResource(R.drawable.ic_arrow_drop_down),
            contentDescription = null,
            modifier = Modifier.padding(dimensionResource(R.dimen.common_side_padding_8))
        )
    }
}
