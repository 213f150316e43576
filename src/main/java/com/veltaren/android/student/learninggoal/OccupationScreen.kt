/*
 * Builds the occupation step of the learning goal flow. It shows either a selectable list of
 * occupations or a free-text entry, depending on the view held in LearningGoalViewModel.
 * OccupationScreen reads the view model's state on each composition and picks what to draw: a
 * spinner, a retry screen, manual entry, or the list from OccupationScreenContent. Edits go
 * straight back into viewModel.uiState as copies of the current state. The bottom bar's submit
 * button sends either the raw text or the chosen occupation, and two LaunchedEffects react to the
 * view model's loading flag and its HTTP error flag.
 */
package com.veltaren.android.student.learninggoal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.veltaren.android.commonui.compose.BannerMessage
import com.veltaren.android.commonui.compose.ErrorWithRetry
import com.veltaren.android.commonui.compose.PrimaryButton
import com.veltaren.android.commonui.compose.RadioActionButton
import com.veltaren.android.commonui.compose.SecondaryButton
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.commonui.compose.theme.Colors
import com.veltaren.android.graphql.data.Occupation
import com.veltaren.android.graphql.data.OccupationGroup
import com.veltaren.android.student.learninggoal.commonui.LoadingSpinner
import com.veltaren.android.ufb.R

/**
 * Draws the footer with a previous button and a submit button. It has no state of its own, so
 * callers decide what each click does. Submit is always enabled, so any check that an occupation
 * was picked or typed has to happen in the submit handler.
 */
@Composable
fun BottomNavigationOccupation(
    isPPUser: Boolean,
    onPrevious: () -> Unit,
    onSubmit: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // The info banner, and the spacer that follows it, appear only when isPPUser is false.
        // When it is true, the button row is the only content in the column.
        if (!isPPUser) {
            BannerMessage(
                message = stringResource(id = R.string.warning_organizational_account),
                icon = R.drawable.ic_info_message,
                iconColor = Colors.infoIconTint,
                textStyle = AppTheme.typography.bodyMedium,
                background = Colors.infoBackground
            )

            Spacer(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.common_side_padding_16))
            )
        }

        // Both buttons get weight 1f, so they split the row width equally. Each one also gives up
        // 8 on its inner side, which leaves a gap between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.common_side_padding_16),
                    end = dimensionResource(id = R.dimen.common_side_padding_16),
                    bottom = dimensionResource(id = R.dimen.common_side_padding_32)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SecondaryButton(
                modifier = Modifier
                    .weight(weight = 1f, fill = true)
                    .padding(end = dimensionResource(id = R.dimen.common_side_padding_8)),
                onClick = { onPrevious() }
            ) {
                Text(
                    text = stringResource(id = R.string.common_previous_button_label),
                    style = AppTheme.typography.bodyLarge
                )
            }

            PrimaryButton(
                modifier = Modifier
                    .weight(weight = 1f, fill = true)
                    .padding(start = dimensionResource(id = R.dimen.common_side_padding_8)),
                label = stringResource(id = R.string.submit),
                enabled = true,
                onClick = { onSubmit() }
            )
        }
    }
}

/**
 * Hosts the occupation step inside a Scaffold. The bottom bar and the snackbar host stay in place
 * while the body swaps between states. Callbacks reach the outer navigation only through
 * onRestartFlow and onNavigatePrevious.
 */
@Composable
fun OccupationScreen(
    onRestartFlow: () -> Unit,
    onNavigatePrevious: () -> Unit,
    viewModel: LearningGoalViewModel
) {
    val scaffoldState = rememberScaffoldState()

    // This snapshot is read once per composition. The lambdas below that write edits read
    // viewModel.state again when they run, so each copy starts from the latest state rather than
    // this captured one.
    val state = viewModel.state
    val errorMessage = stringResource(R.string.sorry_we_are_unable_to_save)
    val restartFlow by viewModel.loading.collectAsState()

    // The effect restarts each time the loading flow's value changes. When it becomes true, the
    // flow restarts and mutableLoading is set back to false. The effect then runs again with false
    // and does nothing, until the flag turns true once more.
    LaunchedEffect(restartFlow) {
        if (restartFlow) {
            onRestartFlow()
            viewModel.mutableLoading.value = false
        }
    }

    // showSnackbar suspends until the snackbar is dismissed or its Long duration ends. Only after
    // that does clearError run.
    LaunchedEffect(state.httpError) {
        if (state.httpError) {
            scaffoldState.snackbarHostState.showSnackbar(
                message = errorMessage,
                actionLabel = null,
                duration = SnackbarDuration.Long
            )
        }

        // This runs whether or not httpError was set. So the first composition, or any change of
        // the key to false, also calls clearError.
        viewModel.clearError()
    }

    Scaffold(
        bottomBar = {
            BottomNavigationOccupation(
                isPPUser = state.isPPUser,
                onPrevious = { onNavigatePrevious() },
                onSubmit = {
                    if (state.view == LearningGoalView.OCCUPATION_MANUAL_ENTRY) {
                        // The submit call depends on the view when the button is pressed. In
                        // manual entry, the typed text is sent. From the list, the selected
                        // occupation is sent.
                        viewModel.submitRawOccupation()
                    } else {
                        viewModel.submitOccupation()
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(hostState = scaffoldState.snackbarHostState, snackbar = LearningGoalComposableSingletons.OccupationScreenKt.errorSnackbar) }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The checks go in priority order: loading first, then error, then manual entry,
                // then the list. For example, if isLoading and error are both true, only the
                // spinner shows.
                if (state.isLoading) {
                    LoadingSpinner()
                } else {
                    if (state.error) {
                        // Retry calls viewModel.start() to load the step's data again, instead of
                        // repeating the failed submit.
                        ErrorWithRetry(modifier = Modifier.fillMaxSize()) {
                            viewModel.start()
                        }
                    } else if (state.view == LearningGoalView.OCCUPATION_MANUAL_ENTRY) {
                        // A null rawOccupation shows as an empty field. Each keystroke writes a
                        // copy of the state with only rawOccupation changed, and that copy
                        // recomposes the field with the new text.
                        OccupationManualEntryScreen(
                            currentRawOccupation = state.rawOccupation ?: "",
                            onBackOccupations = { viewModel.showView(LearningGoalView.OCCUPATION_LIST) },
                            onValueChange = { updatedValue ->
                                viewModel.uiState.value = viewModel.state.copy(rawOccupation = updatedValue)
                            }
                        )
                    } else {
                        // Every recomposition of this branch sets the view back to the occupation
                        // list, as a side effect so loads ending meanwhile don't clash with it.
                        SideEffect { viewModel.showView(LearningGoalView.OCCUPATION_LIST) }

                        val availableOccupations = state.occupations
                        // A null list means no occupations have been loaded yet. An empty but
                        // non-null list still draws the content, with only the header and the
                        // fallback button.
                        if (availableOccupations != null) {
                            OccupationScreenContent(
                                availableOccupations = availableOccupations,
                                activeOccupationGroup = state.occupationGroup,
                                activeOccupation = state.occupation,
                                onOccupationSelected = { updatedValue ->
                                    viewModel.uiState.value = viewModel.state.copy(occupation = updatedValue)
                                },
                                onOccupationNotFound = {
                                    viewModel.showView(LearningGoalView.OCCUPATION_MANUAL_ENTRY)
                                }
                            )
                        } else {
                            // The fetch request starts straight from composition. So every
                            // recomposition that reaches this branch while occupations is still
                            // null asks for the occupations again.
                            viewModel.fetchOccupationsByGroupId()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out one scrolling list. It holds a header item, then one radio row per occupation in the
 * given order, then a trailing button that switches to manual entry. The selection is not stored
 * here; it comes in as activeOccupation and goes out through onOccupationSelected.
 */
@Composable
fun OccupationScreenContent(
    availableOccupations: List<Occupation>,
    activeOccupationGroup: OccupationGroup?,
    activeOccupation: Occupation?,
    onOccupationSelected: (Occupation) -> Unit,
    onOccupationNotFound: () -> Unit
) {
    LazyColumn(
        modifier = Modifier.padding(dimensionResource(id = R.dimen.common_side_padding_16)),
        verticalArrangement = Arrangement.spacedBy(space = dimensionResource(id = R.dimen.common_side_padding_16))
    ) {
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    space = dimensionResource(id = R.dimen.common_side_padding_16)
                ),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.which_occupation_are_you),
                    style = AppTheme.typography.headlineSmall
                )

                // The group name line is left out when no group is set, so the header then shows
                // only the question.
                if (activeOccupationGroup != null) {
                    Text(
                        text = activeOccupationGroup.name,
                        style = AppTheme.typography.bodyLarge
                    )
                }
            }
        }

        if (availableOccupations.isNotEmpty()) {
            // A row counts as selected when its id matches the active occupation's id. For
            // example, with ids 3 and 7 and an active id of 7, only the second row is marked. A
            // null active occupation marks no row.
            items(count = availableOccupations.size) { index ->
                val occupation = availableOccupations[index]

                RadioActionButton(
                    text = occupation.name,
                    isSelected = occupation.id == activeOccupation?.id
                ) { onOccupationSelected(occupation) }
            }
        }

        item {
            // The negative x offset moves the button left by the 12 padding dimension compared
            // with the list's 16 padding.
            Button(
                modifier = Modifier.offset(x = -dimensionResource(id = R.dimen.common_side_padding_12)),
                onClick = { onOccupationNotFound() }
            ) {
                Text(
                    text = stringResource(R.string.cant_find_my_occupation_label_button),
                    style = AppTheme.typography.bodyLarge
                )
            }
        }
    }
}
