/*
 * Holds fixed composable content for the learning-goal screens' slots: button labels, lazy list
 * items, snackbars and previews. Each nested object groups the lambdas of one screen. Their bodies
 * read string resources, dimensions and theme values only when composed, so they share no state
 * and can be used in any order.
 */
package com.veltaren.android.student.learninggoal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.veltaren.android.commonui.compose.BannerMessage
import com.veltaren.android.commonui.compose.CustomSnackbar
import com.veltaren.android.commonui.compose.SnackbarType
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.commonui.compose.theme.Colors
import com.veltaren.android.student.learninggoal.commonui.WarningMessage
import com.veltaren.android.ufb.R

/**
 * Each composable lambda is stored once as a val and grouped by the screen that uses it, so every
 * recomposition passes the same instance. Named apart from the ComposableSingletons classes the Compose
 * compiler writes for these files.
 */
internal object LearningGoalComposableSingletons {

    internal object OccupationScreenKt {

        /**
         * The RowScope receiver lets it fill a Row-scoped slot such as a button's content. Its
         * colour and button typography come from AppTheme at composition.
         */
        internal val cantFindOccupationText: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.i_cant_find_occupation),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.button
            )
        }

        /**
         * Wraps whatever SnackbarData the host supplies in CustomSnackbar with the ERROR type, so
         * every message shown through this host gets the error style.
         */
        internal val errorSnackbar: @Composable (SnackbarData) -> Unit = { data ->
            CustomSnackbar(
                snackbarData = data,
                type = SnackbarType.ERROR
            )
        }

        /**
         * Unlike the other button labels it has no receiver. It adds padding from the
         * common_side_padding_8 dimension around the text.
         */
        internal val previousText: @Composable () -> Unit = {
            Text(
                text = stringResource(id = R.string.previous),
                modifier = Modifier.padding(dimensionResource(id = R.dimen.common_side_padding_8)),
                style = AppTheme.typography.button
            )
        }

        // Preview content with no-op callbacks
        internal val screenPreview: @Composable () -> Unit = {
            BottomNavigationOccupation(false, {}, {})
        }
    }

    internal object OccupationManualEntryScreenKt {

        /**
         * Uses the same styling as the occupation screen's label, but with the back_occupations
         * string.
         */
        internal val backToOccupationsText: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.back_occupations),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.button
            )
        }

        // Preview content with an empty entry and no-op callbacks
        internal val screenPreview: @Composable () -> Unit = {
            OccupationManualEntryScreen("", {}, {})
        }
    }

    internal object OccupationGroupScreenKt {

        /**
         * The LazyItemScope receiver lets it serve as a lazy list item's content. Its background,
         * icon and text colours come from Colors rather than AppTheme.
         */
        internal val occupationGroupBanner: @Composable LazyItemScope.() -> Unit = {
            BannerMessage(
                stringResource(id = R.string.answer_few_question_occupation_group),
                R.drawable.ic_person,
                Colors.bannerBackground,
                Colors.bannerIcon,
                textColor = Colors.bannerText
            )
        }

        /**
         * Shows the warn_empty_selection string through WarningMessage as a lazy list item.
         */
        internal val emptySelectionWarning: @Composable LazyItemScope.() -> Unit = {
            WarningMessage(
                messageRes = R.string.warn_empty_selection
            )
        }

        /**
         * Renders the same error style as the occupation screen's snackbar, but as a separate
         * instance for this screen.
         */
        internal val errorSnackbar: @Composable (SnackbarData) -> Unit = { data ->
            CustomSnackbar(
                snackbarData = data,
                type = SnackbarType.ERROR
            )
        }

        // Preview content with a no-op callback
        internal val screenPreview: @Composable () -> Unit = {
            BottomNavigationOccupationGroup(false, null, {})
        }
    }

    internal object LearningGoalActivityKt {

        /**
         * Its empty body composes nothing, so it can go where a composable is required but nothing
         * should be drawn.
         */
        internal val emptyContent: @Composable () -> Unit = {
        }
    }
}
