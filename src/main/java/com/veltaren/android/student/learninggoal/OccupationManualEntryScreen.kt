/*
 * Lets the user type an occupation by hand, with a title, a hint text, an input field and a back
 * button. The screen keeps no text state of its own: the field shows currentRawOccupation, and
 * each edit is passed to onValueChange. The caller must therefore feed the new text back in. Both
 * the keyboard's Done action and the back button drop focus from the field, and the back button
 * then calls onBackOccupations.
 */
package com.veltaren.android.student.learninggoal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.ufb.R

@Composable
fun OccupationEditText(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String = "",
    onValueChange: (String) -> Unit = {},
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions()
) {
    // Background and text use the theme's surface colors, and both underline indicator colors are
    // set to Color.Unspecified.
    val colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        backgroundColor = AppTheme.colors.surface,
        textColor = AppTheme.colors.onSurface,
        focusedIndicatorColor = Color.Unspecified,
        unfocusedIndicatorColor = Color.Unspecified
    )

    // The field is fully controlled: it only ever shows the value parameter, so typing has no
    // visible effect unless the caller supplies the updated text.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = {
            // The label is only shown while nothing has been typed
            if (value.isBlank()) {
                // isBlank treats whitespace as empty, so a value of "   " still shows the label
                // over the spaces.
                Text(text = label, color = AppTheme.colors.hint)
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors
    )
}

@Composable
fun OccupationManualEntryScreen(
    currentRawOccupation: String,
    onBackOccupations: () -> Unit,
    onValueChange: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // remember keeps one FocusRequester across recompositions so the modifier below stays attached
    // to the same instance.
    val focusRequester = remember { FocusRequester() }

    // One dimension serves as both the padding around the column and the gap between its children.
    val sidePadding16 = dimensionResource(R.dimen.common_side_padding_16)

    Column(
        modifier = Modifier
            .padding(sidePadding16),
        verticalArrangement = Arrangement.spacedBy(sidePadding16),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.which_occupation_are_you),
            style = AppTheme.typography.title
        )

        Text(
            stringResource(R.string.well_do_best_bring_recommendations),
            style = AppTheme.typography.body
        )

        Text(
            stringResource(R.string.my_occupation),
            style = AppTheme.typography.label
        )

        // With ImeAction.Done, the keyboard's action key triggers onDone, which only clears focus
        // and submits nothing.
        OccupationEditText(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            value = currentRawOccupation,
            label = stringResource(R.string.enter_title),
            onValueChange = { onValueChange(it) },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
        )

        // Shift the button left so its text lines up with the content above
        val backButtonOffset = -dimensionResource(R.dimen.common_side_padding_12)

        // Focus is cleared first and onBackOccupations is called second, on every click.
        Button(
            onClick = {
                focusManager.clearFocus()
                onBackOccupations()
            },
            Modifier.offset(x = backButtonOffset)
        ) {
            // The button content is a shared composable on LearningGoalComposableSingletons,
            // called with this button's RowScope as receiver.
            LearningGoalComposableSingletons.OccupationManualEntryScreenKt.backToOccupationsText(this)
        }
    }
}
