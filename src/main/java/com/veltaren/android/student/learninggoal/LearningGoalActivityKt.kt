/*
 * Shows the learning goal flow: a top bar with a back button and a save-and-exit action, above a
 * navigation host with two destinations, occupation group and occupation. Both destinations get
 * the same view model instance from the caller, and the caller's start destination picks the first
 * screen. Back navigation pops the host's own back stack and falls through to onExit only when
 * nothing is left to pop.
 */
package com.veltaren.android.student.learninggoal

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.ufb.R

/**
 * TopAppBar is an experimental Material3 API, so the opt-in is needed for this to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LearningGoalScreen(viewModel: LearningGoalViewModel, onExit: () -> Unit, onSaveAndExit: () -> Unit, startDestination: LearningGoalActivity.Routes) {
    val context = LocalContext.current
    // Remembering the controller keeps the back stack across recompositions, so the top bar and
    // both destinations act on the same stack.
    val navController = rememberNavController()
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.learning_goal)) },
            navigationIcon = {
                IconButton(
                    onClick = {
                        // Leave the flow when there is no earlier screen to go back to
                        if (navController.previousBackStackEntry == null) onExit() else navController.popBackStack()
                    }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = context.getString(R.string.back),
                        tint = AppTheme.colors.icon
                    )
                }
            },
            actions = {
                TextButton(onClick =
                {
                    onSaveAndExit()
                }) {
                    Text(
                        text = context.getString(R.string.save_and_exit),
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.button
                    )
                }
            }
        )
    }) {
        // The scaffold's inner padding keeps the destinations from being drawn under the top bar.
        NavHost(
            navController = navController,
            startDestination = startDestination.route,
            modifier = Modifier.padding(it)
        ) {
            composable(LearningGoalActivity.Routes.OccupationGroup.route) {
                OccupationGroupScreen(
                    onNavigateToOccupation = {
                        navController.navigate(LearningGoalActivity.Routes.Occupation.route)
                    },
                    viewModel = viewModel
                )
            }

            composable(LearningGoalActivity.Routes.Occupation.route) {
                OccupationScreen(
                    onRestartFlow = {
                        navController.navigate(LearningGoalActivity.Routes.OccupationGroup.route) {
                            // Popping up to the graph id inclusively clears the whole stack, so
                            // [OccupationGroup, Occupation] becomes just [OccupationGroup], and
                            // the next back press exits the flow.
                            popUpTo(navController.graph.id) {
                                this.inclusive = true
                            }
                            // Single-top prevents a second occupation group entry if one is
                            // already on top.
                            launchSingleTop = true
                        }
                    },
                    onNavigatePrevious = { if (navController.previousBackStackEntry == null) onExit() else navController.popBackStack() },
                    viewModel = viewModel
                )
            }
        }
    }
}
