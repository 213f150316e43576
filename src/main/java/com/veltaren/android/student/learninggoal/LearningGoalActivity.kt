/*
 * Hosts the Compose learning-goal flow. It picks the start route from the intent's path extra,
 * records whether the flow has been shown before, and reports the start to analytics. onCreate
 * pushes the launch flag into the view model's ui state, then collects the view model's view
 * events while started, tracking analytics and finishing on the terminal events. The save-and-exit
 * callback submits whichever step is current, chosen by ordinal, and the isSubmitting flag carries
 * that click through to the later OCCUPATION_GROUP event so the activity closes after a save.
 */
package com.veltaren.android.student.learninggoal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.viewModels
import com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal.GoalCollectionStarted
import com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal.IsManagerRoleSaved
import com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal.LearningForOccupationGroupSaved
import com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal.LearningForOccupationSaved
import com.veltaren.android.commonui.activity.BaseActivity
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.util.SecurePreferences
import com.veltaren.android.student.learninggoal.di.BaseSavedStateViewModelFactory
import com.veltaren.android.student.learninggoal.di.LearningGoalViewModelFactory
import com.veltaren.android.user.UserManager
import com.veltaren.eventtracking.EventTracker
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

class LearningGoalActivity : BaseActivity() {

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var learningGoalViewModelFactory: LearningGoalViewModelFactory

    @Inject
    lateinit var securePreferences: SecurePreferences

    /**
     * Set on a save-and-exit click and cleared only when the group step rejects that submission.
     * While set, any OCCUPATION_GROUP view finishes the activity.
     */
    private var isSubmitting = false

    /**
     * Wraps the injected factory in a saved-state factory bound to this activity; creation is
     * deferred to first access, which happens only after injection in onCreate, because the
     * factory field is lateinit.
     */
    private val viewModel: LearningGoalViewModel by viewModels {
        BaseSavedStateViewModelFactory(
            learningGoalViewModelFactory,
            this
        )
    }

    /**
     * Defaults to true when the extra is absent.
     */
    private val isFlowLaunchedByUser: Boolean by lazy {
        intent.getBooleanExtra("isFlowLaunchedByUserKey", true)
    }

    /**
     * Null when the extra is absent.
     */
    private val redirectPath: String? by lazy {
        intent.getStringExtra("extraPath")
    }

    /**
     * The route strings are the destinations handed to LearningGoalScreen as startDestination.
     */
    sealed class Routes(val route: String) {
        object Occupation : Routes("occupation")
        object OccupationGroup : Routes("occupationGroup")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //  Inject using dagger
        AndroidInjection.inject(this)
        // Set IsFlowLaunchedByUser to viewModel's uiState
        viewModel.uiState.value = viewModel.state.copy(
                isFlowLaunchedByUser = isFlowLaunchedByUser
            )
        // Only the exact path "personalize/occupation" starts on the occupation step; a null path
        // or any other value starts on the occupation group step.
        val startDestination = if (redirectPath == "personalize/occupation") {
            Routes.Occupation
        } else {
            Routes.OccupationGroup
        }
        // Reads the lazy value once into a local that the event and closures below capture.
        val isFlowLaunchedByUser = isFlowLaunchedByUser
        // A missing key reads as true, so the first launch reports isFirstTime true, and the put
        // below makes every later launch report false.
        val isFirstTime = securePreferences.getBoolean(
            "firstTimeShowedLearningGoalFlow",
            true
        )
        // Mark learning goal flow has been shown
        if (isFirstTime) {
            securePreferences.put("firstTimeShowedLearningGoalFlow", false)
        }
        EventTracker.track(
            GoalCollectionStarted(
                isFlowLaunchedByUser = isFlowLaunchedByUser,
                isFirstTime = isFirstTime
            )
        )
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.view.collect {
                    when (it) {
                        LearningGoalView.OCCUPATION_GROUP -> {
                            // Analytics
                            EventTracker.track(
                                LearningForOccupationGroupSaved(
                                    occupationGroupId = viewModel.state.occupationGroup?.id?.toLong(),
                                    isFlowLaunchedByUser = isFlowLaunchedByUser
                                )
                            )
                            // The manager event is sent only when the user has made a manager
                            // choice, since null is skipped.
                            viewModel.state.isManager?.let {
                                EventTracker.track(
                                    IsManagerRoleSaved(
                                        it,
                                        isFlowLaunchedByUser
                                    )
                                )
                            }
                            // Finishes for managers or after a save-and-exit click; in other cases
                            // the activity stays open after the group step.
                            if (viewModel.state.isManager == true || isSubmitting) {
                                finish()
                            }
                        }

                        // A skipped occupation is tracked with a null occupationId.
                        LearningGoalView.OCCUPATION_SCREEN_SKIPPED -> {
                            trackOccupationSaved(false)
                            finish()
                        }

                        LearningGoalView.OCCUPATION_SCREEN_SUBMITTED -> {
                            trackOccupationSaved(true)
                            finish()
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }


        setContent {
            AppTheme {
                LearningGoalScreen(
                    viewModel = viewModel,
                    onExit = { finish() },
                    onSaveAndExit = {
                        isSubmitting = true
                        // Submit the step the user is currently on
                        when (viewModel.state.nextStep.ordinal) {
                            0 -> {
                                // isSubmitting is cleared again when canSubmit() rejects the
                                // submission.
                                if (viewModel.canSubmit()) {
                                    viewModel.submitOccupationGroupAndManagerSelection()
                                } else {
                                    isSubmitting = false
                                }
                            }

                            1 -> {
                                viewModel.submitOccupation()
                            }

                            2 -> {
                                viewModel.submitRawOccupation()
                            }
                        }
                    },
                    startDestination = startDestination
                )
            }
        }
    }

    /**
     * The occupation id is read from state and converted to Long only when saved is true; a null
     * occupation also yields null.
     */
    private fun trackOccupationSaved(saved: Boolean) {
        EventTracker.track(
            LearningForOccupationSaved(
                occupationId = if (saved) viewModel.state.occupation?.id?.toLong() else null,
                isSaved = saved,
                isFlowLaunchedByUser = isFlowLaunchedByUser
            )
        )
    }

    companion object {
        /**
         * Passing a null path makes the activity start on the occupation group step.
         */
        fun createIntent(context: Context, path: String?, isFlowLaunchedByUser: Boolean): Intent {
            val intent = Intent(context, LearningGoalActivity::class.java)
            intent.putExtra("isFlowLaunchedByUserKey", isFlowLaunchedByUser)
            intent.putExtra("extraPath", path)
            return intent
        }
    }
}
