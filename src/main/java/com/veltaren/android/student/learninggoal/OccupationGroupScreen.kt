/*
 * Builds the occupation-group step of the learning-goal flow in Compose: a screen wired to
 * LearningGoalViewModel, a stateless content list and a bottom action bar. The screen reads the
 * view model's state, picks loading, error or content, and sends each radio choice back by copying
 * the state into uiState, so every selection goes through the view model and comes back as a
 * recomposition. The bottom button only submits when canSubmit() allows it, and HTTP failures
 * surface as a snackbar that then clears the error flag.
 */
package com.veltaren.android.student.learninggoal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.veltaren.android.commonui.compose.BannerMessage
import com.veltaren.android.commonui.compose.DesignSystemButton
import com.veltaren.android.commonui.compose.ErrorWithRetry
import com.veltaren.android.commonui.compose.RadioActionButton
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.commonui.compose.theme.Colors
import com.veltaren.android.graphql.data.OccupationGroup
import com.veltaren.android.student.learninggoal.commonui.LoadingSpinner
import com.veltaren.android.student.learninggoal.commonui.WarningMessage
import com.veltaren.android.ufb.R

@Composable
fun OccupationGroupScreen(onNavigateToOccupation: () -> Unit, viewModel: LearningGoalViewModel) {
    // Runs after every recomposition of this screen, not once; as a side effect, so loads ending
    // meanwhile on other threads don't change the state during the composition.
    SideEffect { viewModel.showView(LearningGoalView.OCCUPATION_GROUP) }
    val scaffoldState = rememberScaffoldState()
    val state = viewModel.state
    val errorMessage = stringResource(R.string.sorry_we_are_unable_to_save)
    // The check below runs during composition. When view is OCCUPATION_GROUP and isManager is
    // exactly false it navigates on; null (unanswered) and true stay here. Setting mutableView to
    // null stops the same check from navigating again until view is set back.
    val view = viewModel.view.collectAsState().value
    if (view == LearningGoalView.OCCUPATION_GROUP) {
        if (state.isManager == false) {
            onNavigateToOccupation()
            viewModel.mutableView.value = null
        }
    }
    // Keyed on httpError, so it restarts each time the flag changes. showSnackbar suspends until
    // the snackbar is dismissed, so clearError runs only after that. Clearing sets the key back to
    // false, which relaunches the effect, and that run only calls clearError again.
    LaunchedEffect(state.httpError) {
        if (state.httpError) {
            scaffoldState.snackbarHostState.showSnackbar(
                errorMessage,
                duration = SnackbarDuration.Long
            )
        }
        viewModel.clearError()
    }
    Scaffold(
        bottomBar = {
            BottomNavigationOccupationGroup(
                isPPUser = state.isPPUser,
                isManager = state.isManager,
                handleNavigation = {
                    if (viewModel.canSubmit()) {
                        viewModel.submitOccupationGroupAndManagerSelection()
                    }
                }
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = scaffoldState.snackbarHostState,
                snackbar = {
                    Snackbar(
                        snackbarData = it,
                        backgroundColor = AppTheme.colors.primary
                    )
                }
            )
        }
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // Loading takes precedence over error, and error over content.
                if (state.isLoading) {
                    LoadingSpinner()
                } else if (state.error) {
                    ErrorWithRetry(
                        modifier = Modifier.fillMaxSize(),
                        onRetry = {
                            viewModel.start()
                        }
                    )
                } else {
                    val occupationGroups = state.occupationGroups
                    if (occupationGroups == null) {
                        // Called from composition on every pass while the groups are still null,
                        // and nothing is drawn in the meantime.
                        viewModel.fetchOccupationGroupInfo()
                    } else {
                        OccupationGroupContent(
                            availableOccupationGroups = occupationGroups,
                            activeOccupationGroup = state.occupationGroup,
                            isManagerOptionSelected = state.isManager,
                            isPPUser = state.isPPUser,
                            shouldWarnEmptyFields = state.shouldWarnEmptyFields,
                            onOccupationGroupSelected = {
                                viewModel.uiState.value = viewModel.state
                                    .copy(occupationGroup = it)
                            },
                            onManagerOptionSelected = {
                                viewModel.uiState.value = viewModel.state
                                    .copy(isManager = it)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the occupation-group radio list and the manager yes/no question from the values passed in,
 * and reports choices only through the two callbacks. The only state it holds itself is whether
 * the list is expanded. That flag is lost when this leaves the composition.
 */
@Composable
fun OccupationGroupContent(
    availableOccupationGroups: List<OccupationGroup>,
    activeOccupationGroup: OccupationGroup?,
    isManagerOptionSelected: Boolean?,
    isPPUser: Boolean,
    shouldWarnEmptyFields: Boolean = false,
    onOccupationGroupSelected: (OccupationGroup) -> Unit,
    onManagerOptionSelected: (Boolean) -> Unit
) {
    val isOccupationGroupExpanded = remember { mutableStateOf(false) }
    LazyColumn(
        modifier = Modifier.padding(dimensionResource(id = R.dimen.common_side_padding_16)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.common_side_padding_16))
    ) {
        item {
            Spacer(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.common_side_padding_8)))
        }
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.common_side_padding_8))
            ) {
                Text(
                    text = if (isPPUser) {
                        stringResource(R.string.pp_user_what_field_are_you_in)
                    } else {
                        stringResource(R.string.what_field_are_you_in)
                    },
                    style = AppTheme.typography.heading
                )
                Text(
                    text = stringResource(R.string.answer_few_question_occupation_group),
                    style = AppTheme.typography.body
                )
            }
        }
        // The warning appears only once shouldWarnEmptyFields is set and no group is chosen yet.
        if (activeOccupationGroup == null && shouldWarnEmptyFields) {
            item {
                WarningMessage(messageRes = R.string.warn_empty_selection)
            }
        }
        if (availableOccupationGroups.isNotEmpty()) {
            // Collapsed list shows at most this many groups
            val occupationGroupLimit = 6
            // With 9 groups the collapsed list shows min(9, 6) = 6 rows and the expanded list
            // shows all 9.
            items(
                count = if (isOccupationGroupExpanded.value) {
                    availableOccupationGroups.size
                } else {
                    availableOccupationGroups.size.coerceAtMost(occupationGroupLimit)
                }
            ) {
                val nthOccupationGroup = availableOccupationGroups[it]
                RadioActionButton(
                    text = nthOccupationGroup.name,
                    isSelected = nthOccupationGroup.id == activeOccupationGroup?.id,
                    onSelectItem = { onOccupationGroupSelected(nthOccupationGroup) }
                )
            }
        }
        // This literal must match occupationGroupLimit. With exactly 6 groups every row is already
        // visible and no toggle is shown.
        if (availableOccupationGroups.size > 6) {
            item {
                // The negative x offset moves the button left by the 12 padding.
                TextButton(onClick = { isOccupationGroupExpanded.value = !isOccupationGroupExpanded.value }, modifier = Modifier.offset(x = (-dimensionResource(id = R.dimen.common_side_padding_12)) )) {
                    Text(
                        text = if (isOccupationGroupExpanded.value) {
                            stringResource(R.string.show_less)
                        } else {
                            stringResource(R.string.show_more)
                        },
                        color = AppTheme.colors.primary,
                        style = AppTheme.typography.buttonLabel
                    )
                }
            }
        }
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.common_side_padding_16))
            ) {
                Text(
                    text = stringResource(R.string.do_you_currently_manage_people),
                    style = AppTheme.typography.subheading
                )
                // isManagerOptionSelected is three-valued: null selects neither radio and can
                // raise this warning, while true and false each select one button.
                if (isManagerOptionSelected == null && shouldWarnEmptyFields) {
                    WarningMessage(messageRes = R.string.warn_empty_selection)
                }
                RadioActionButton(
                    text = stringResource(R.string.yes),
                    isSelected = isManagerOptionSelected == true,
                    onSelectItem = { onManagerOptionSelected(true) }
                )
                RadioActionButton(
                    text = stringResource(R.string.no),
                    isSelected = isManagerOptionSelected == false,
                    onSelectItem = { onManagerOptionSelected(false) }
                )
            }
        }
    }
}

/**
 * Lays out the bottom bar: an informational banner for users who are not PP users, then a
 * full-width button that always calls handleNavigation. The button label is Submit only when
 * isManager is true. For false or null it reads Next.
 */
@Composable
fun BottomNavigationOccupationGroup(
    isPPUser: Boolean,
    isManager: Boolean?,
    handleNavigation: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom
    ) {
        // For PP users both the banner and its spacer are left out, so the button sits alone at
        // the bottom.
        if (!isPPUser) {
            BannerMessage(
                message = stringResource(R.string.warning_organizational_account),
                icon = R.drawable.ic_info_message,
                background = Colors.infoBackground,
                textStyle = AppTheme.typography.caption,
                textColor = Colors.infoText
            )
            Spacer(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.common_side_padding_16)))
        }
        // A null answer also shows Next, since only an explicit true selects Submit.
        val buttonText = if (isManager == true) {
            stringResource(R.string.submit)
        } else {
            stringResource(R.string.next)
        }
        DesignSystemButton(
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(
                    id = R.dimen.common_side_padding_16
                ),
                end = dimensionResource(
                    id = R.dimen.common_side_padding_16
                ),
                bottom = dimensionResource(
                    id = R.dimen.common_side_padding_32
                )
            ),
            text = buttonText,
            isEnabled = true,
            onClick = {
                handleNavigation()
            }
        )
    }
}
