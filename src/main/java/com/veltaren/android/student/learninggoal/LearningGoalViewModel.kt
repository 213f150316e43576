/*
 * Keeps the learning-goal screen state in a Compose state holder, restores it from the
 * SavedStateHandle bundle at creation and writes the latest value back whenever saved state is
 * requested. Public methods read the current state, call LearningGoalRepository, and collect the
 * returned flows of Resource values. Each result goes through handleResource, handleError or
 * applyUserOccupation, which replace the state with a modified copy. Navigation signals go out
 * separately through the view StateFlow, and a separate loading flow carries one extra flag.
 * start() chooses what to load from state.view, so showView is normally followed by start when the
 * new screen needs data.
 */
package com.veltaren.android.student.learninggoal

import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltaren.android.analytics.eventtracking.eventsV2.learninggoal.CannotFindOccupationSelected
import com.veltaren.android.core.repository.Resource
import com.veltaren.android.core.util.UnspecifiedException
import com.veltaren.android.graphql.data.OccupationGroup
import com.veltaren.android.graphql.data.UserOccupation
import com.veltaren.android.student.learninggoal.repository.LearningGoalRepository
import com.veltaren.android.user.UserManager
import com.veltaren.eventtracking.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

class LearningGoalViewModel(
    private val repository: LearningGoalRepository,
    private val userManager: UserManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    //region State

    val uiState = mutableStateOf(
        (savedStateHandle.get<android.os.Bundle>("learning_goal")?.getSerializable("learning_goal_state") as LearningGoalState?
            ?: LearningGoalState()),
    )

    /**
     * Every update reads this getter and writes back a copy, so all changes are read-modify-write
     * on uiState and rely on the single main-thread collectors here.
     */
    val state: LearningGoalState
        get() = uiState.value

    /**
     * Flows used to emit events to the view
     */
    val mutableView = MutableStateFlow<LearningGoalView?>(null)
    /**
     * Read-only view of mutableView; because StateFlow skips values equal to the current one,
     * assigning the same LearningGoalView twice reaches collectors only once.
     */
    public val view: StateFlow<LearningGoalView?> = mutableView

    val mutableLoading = MutableStateFlow(false)
    /**
     * Unlike state.isLoading, this flag is only ever set to true, in fetchOccupationsByGroupId,
     * and is never reset in this class.
     */
    public val loading: StateFlow<Boolean> = mutableLoading

    init {
        // provides the current state when the saved state is written
        savedStateHandle.setSavedStateProvider("learning_goal") {
            // The lambda reads state at the moment the bundle is written, so it always saves the
            // newest copy rather than the one present at construction.
            bundleOf("learning_goal_state" to state)
        }
        // Runs after restoration, so hasSubscriptions always comes from the current user even when
        // the rest of the state was restored.
        uiState.value = state.copy(
            hasSubscriptions = userManager.currentUser.hasSubscriptions,
        )
    }

    //endregion

    /**
     * Handles repository resources carrying a user occupation
     */
    private fun handleResource(resource: Resource<*>) {
        // A Success whose data is a UserOccupation is applied; any other non-null data falls to
        // handleError's else branch and sets error; a Success with null data changes nothing.
        when (resource) {
            is Resource.Success -> {
                resource.data?.let { data ->
                    (data as? UserOccupation)?.let { applyUserOccupation(it) } ?: handleError(resource)
                }
            }

            is Resource.Loading -> {
                setLoading(resource.isLoading)
            }

            else -> handleError(resource)
        }
    }

    /**
     * Updates screen state and log errors.
     */
    private fun handleError(resource: Resource<*>) {
        // Only HttpError sets httpError, which clearError resets; every other resource type,
        // including a Success passed in here, sets the general error flag.
        when (resource) {
            is Resource.HttpError -> {
                Timber.e(UnspecifiedException(), "$resource")
                uiState.value = state.copy(
                    httpError = true,
                )
            }

            else -> {
                uiState.value = state.copy(
                    error = true,
                )
            }
        }
    }

    /**
     * Updates state for loading indicator
     */
    private fun setLoading(loading: Boolean) {
        uiState.value = state.copy(
            isLoading = loading,
        )
    }

    /**
     * Clears the error flag and loads the content of the current view.
     */
    fun start() {
        uiState.value = state.copy(
            error = false,
        )
        // Only these two views load data; any other view leaves state unchanged apart from the
        // cleared error flag.
        when (state.view) {
            LearningGoalView.OCCUPATION_GROUP -> {
                fetchOccupationGroupInfo()
            }
            LearningGoalView.OCCUPATION_LIST -> {
                fetchOccupationsByGroupId()
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * clears the HTTP error flag
     */
    fun clearError() {
        uiState.value = state.copy(
            httpError = false,
        )
    }

    /**
     * switches which screen is being shown
     */
    fun showView(view: LearningGoalView) {
        // Changing the view does not load anything itself; the event is tracked after the state
        // update, so it reports the isOnboarding value of the new copy.
        uiState.value = state.copy(view = view)
        if (view == LearningGoalView.OCCUPATION_MANUAL_ENTRY) {
            EventTracker.track(CannotFindOccupationSelected(state.isOnboarding))
        }
    }

    /**
     * Loads the user occupation and the list of occupation groups.
     */
    fun fetchOccupationGroupInfo() {
        // Both repository flows are created first, then flattenConcat collects the user occupation
        // flow to completion before the groups flow starts, so groups are stored after the
        // occupation has been applied.
        viewModelScope.launch {
            val occupationGroupsFlow =
                repository.getOccupationGroups()
            val userOccupationFlow =
                repository.getUserOccupation()

            // flowOn moves only the upstream work to IO; collect still runs in viewModelScope, and
            // catch handles only exceptions thrown upstream of it.
            flowOf(userOccupationFlow, occupationGroupsFlow)
                .flattenConcat()
                .flowOn(Dispatchers.IO)
                .catch {
                    Timber.e(UnspecifiedException(), "${it.message}")
                    uiState.value = state.copy(
                        error = true,
                    )
                }.collect { resource ->
                    if (resource is Resource.Success) {
                        val data = resource.data
                        when (data) {
                            is UserOccupation -> {
                                handleResource(resource)
                            }
                            is List<*> -> {
                                val groups = data.filterIsInstance<OccupationGroup>()
                                // The group list is accepted only if every element is an
                                // OccupationGroup: a list of 3 with one foreign item gives 2 != 3
                                // and sets error, while an empty list passes as 0 == 0.
                                if (groups.size == data.size) {
                                    uiState.value = state.copy(
                                        occupationGroups = groups,
                                    )
                                } else {
                                    uiState.value = state.copy(
                                        error = true,
                                    )
                                }
                            }

                            else -> {
                                handleError(resource)
                            }
                        }
                    } else {
                        // Loading and error resources from either flow go through handleResource,
                        // so isLoading follows whichever flow emitted last.
                        handleResource(resource)
                    }
                }
        }
    }

    /**
     * Fetches the occupations of the selected group, or the user occupation when no group
     * is selected
     */
    fun fetchOccupationsByGroupId() {
        val group = state.occupationGroup
        // With a group selected, its occupations are fetched; otherwise the user occupation is
        // needed first to learn the group.
        if (null != group) {
            viewModelScope.launch {
                repository.getOccupationsByGroupId(group.id)
                    .flowOn(Dispatchers.IO)
                    .collect { resource ->
                        when (resource) {
                            is Resource.Success -> {
                                val occupations = resource.data
                                if (occupations != null) {
                                    // The repository list replaces occupations as it is; a null
                                    // payload sets error instead.
                                    uiState.value = state.copy(occupations = occupations)
                                } else {
                                    uiState.value = state.copy(error = true)
                                }
                            }

                            else -> {
                                handleResource(resource)
                            }
                        }
                    }
            }
        } else {
            if (null != state.userOccupation) {
                // When the user occupation is already known but no group is set, only the loading
                // flow is raised and no request is made.
                mutableLoading.value = true
            } else {
                viewModelScope.launch {
                    repository.getUserOccupation()
                        .collect { resource ->
                            if (resource is Resource.Success) {
                                handleResource(resource)
                                // On success the occupation is applied, which also copies its
                                // occupationGroup into state, and then both occupation and groups
                                // are loaded again; the occupations list itself is not fetched on
                                // this path.
                                fetchOccupationGroupInfo()
                            } else {
                                handleResource(resource)
                            }
                        }
                }
            }
        }
    }

    /**
     * Sends the occupation selected by the user
     */
    fun submitOccupation() {
        val occupation = state.occupation
        // With no selected occupation nothing is sent and the screen reports
        // OCCUPATION_SCREEN_SKIPPED.
        if (null != occupation) {
            viewModelScope.launch {
                repository.assignOccupation(occupation.id).flowOn(Dispatchers.IO).collect { resource ->
                    if (resource is Resource.Success) {
                        resource.data?.let {
                            applyUserOccupation(it)
                            // The state is updated before the view signal, so an observer reacting
                            // to SUBMITTED already sees the new occupation.
                            mutableView.value = LearningGoalView.OCCUPATION_SCREEN_SUBMITTED
                        } ?: handleError(resource)
                    } else {
                        handleResource(resource)
                    }
                }
            }
        } else {
            mutableView.value = LearningGoalView.OCCUPATION_SCREEN_SKIPPED
        }
    }

    /**
     * Allows the user to submit their custom entry
     * Only submits the name if it has been changed from the one that's set
     */
    fun submitRawOccupation() {
        val rawName = state.rawOccupation
        // The name is sent only if it is non-null, not blank and different from the stored name:
        // with "Nurse" already saved, "Nurse" or "  " both end as OCCUPATION_SCREEN_SKIPPED.
        if (null != rawName && rawName != state.userOccupation?.rawOccupation?.name && rawName.isNotBlank()) {
            // send the info to the repository and await a new state
            viewModelScope.launch {
                repository.assignRawOccupation(rawName).flowOn(Dispatchers.IO).collect { resource ->
                    if (resource is Resource.Success) {
                        resource.data?.let {
                            applyUserOccupation(it)
                            mutableView.value = LearningGoalView.OCCUPATION_SCREEN_SUBMITTED
                        } ?: handleError(resource)
                    } else {
                        handleResource(resource)
                    }
                }
            }
        } else {
            mutableView.value = LearningGoalView.OCCUPATION_SCREEN_SKIPPED
        }
    }

    /**
     * Updates the user occupation using the data in the repository response
     */
    private fun applyUserOccupation(userOccupation: UserOccupation) {
        // Every successful response replaces group, occupation, raw name and manager flag from the
        // server copy, and clears occupations so the list must be loaded again.
        uiState.value = state.copy(
            userOccupation = userOccupation,
            occupations = null,
            occupationGroup = userOccupation.occupationGroup,
            occupation = userOccupation.occupation,
            rawOccupation = userOccupation.rawOccupation?.name,
            isManager = userOccupation.isManager,
        )
    }

    /**
     * checks if both required occupation group and is manager are both set and updates submit
     * button state in the state
     */
    fun canSubmit(): Boolean {
        // Besides returning the answer, this writes canSubmit into state so the button follows the
        // last check; for example isManager false with a group set gives true.
        val canSubmit = state.isManager != null && state.occupationGroup != null
        uiState.value = state.copy(canSubmit = canSubmit)
        return canSubmit
    }

    /**
     * Only updates group for user if the user has changed the group.
     * Only updates manager if the user has changed the value.
     */
    fun submitOccupationGroupAndManagerSelection() {
        viewModelScope.launch {
            val group = state.occupationGroup
            // The group is sent only if it differs by id from the stored one; a null group or the
            // same id gives no request.
            val groupFlow = if (null == group || state.userOccupation?.occupationGroup?.id == group.id) {
                // don't re assign the identical occupation group
                null
            } else {
                repository.assignOccupationGroup(group.id)
            }

            val manager = state.isManager
            val managerFlow =
                if (null == manager || state.userOccupation?.isManager == manager) {
                    // manager state unchanged
                    null
                } else {
                    repository.updateUserOccupationManagerState(manager)
                }

            // For example, if only the manager flag changed, this holds one flow; if both changed,
            // flattenConcat runs the group assignment to completion before the manager update.
            val flowList = listOfNotNull(groupFlow, managerFlow)

            if (flowList.isNotEmpty()) {
                flowList.asFlow()
                    .flattenConcat()
                    .collect { resource ->
                        if (resource is Resource.Success) {
                            resource.data?.let {
                                // With two flows, each successful response is applied in turn and
                                // the view is set to OCCUPATION_GROUP each time, but the StateFlow
                                // emits it once.
                                applyUserOccupation(it)
                                for (flow in flowList) {
                                    // no per-flow handling here
                                }
                                mutableView.value = LearningGoalView.OCCUPATION_GROUP
                            } ?: handleError(resource)
                        } else {
                            handleResource(resource)
                        }
                    }
            } else {
                // With nothing to change, no request is made and navigation happens at once.
                mutableView.value = LearningGoalView.OCCUPATION_GROUP
            }
        }
    }

    companion object
}
