/*
 * Fragment with one text field that creates a named collection. Both the bound click listener and
 * the keyboard's Done action call save. save rejects an empty title, raises the view model's
 * loading flag and runs createCollection in a coroutine. On success it tracks a
 * LearningListCreateEvent and passes the result to the shared view model's created and
 * manageShouldRefresh fields. On failure it logs the error and shows an alert. When the view is
 * built, the field takes focus and the soft keyboard is requested a moment later.
 */
package com.veltaren.android.collections

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import com.veltaren.android.analytics.eventtracking.events.LearningListCreateEvent
import com.veltaren.android.analytics.eventtracking.events.UiRegion
import com.veltaren.android.commonui.core.fragment.AbstractViewModelFragment
import com.veltaren.android.commonui.core.util.Alerts
import com.veltaren.android.core.context.applicationContext
import com.veltaren.android.legacy.databinding.FragmentCourseCollectionCreationBinding
import com.veltaren.android.ufb.R
import com.veltaren.eventtracking.EventTracker
import kotlinx.coroutines.launch
import timber.log.Timber

open class CourseCollectionCreationFragment : AbstractViewModelFragment<CourseCollectionCreationViewModel>() {
    companion object

    lateinit var binding: FragmentCourseCollectionCreationBinding

    /**
     * setActionFactory binds this listener into the layout, so a click on whatever view the layout
     * wires to it runs save.
     */
    val actionFactory = View.OnClickListener {
        save()
    }

    private val sharedViewModel: SharedCourseCollectionData by activityViewModels()

    /**
     * Open, so a subclass may override it; the listener and the Done key both go through this
     * method.
     */
    open fun save() {
        val titleSet = binding.collectionTitle.text.toString()
        // Only an empty string is rejected, with no trimming, so a title of two spaces passes and
        // is sent.
        if (titleSet.isEmpty()) {
            Alerts.showError(R.string.collection_title_length_error, context)
            return
        }

        // Set to true before the coroutine starts and back to false after the onSuccess or
        // onFailure branch has run.
        viewModel.isLoading.set(true)
        viewModel.launch {
            viewModel.createCollection(binding.collectionTitle.text.toString())
                .onSuccess {
                    EventTracker.track(
                        LearningListCreateEvent(
                            it.id,
                            UiRegion.NewListModal.value
                        )
                    )
                    // CourseCollectionBottomSheetFragment observes created and closes a create
                    // sheet once a non-null value arrives there.
                    sharedViewModel.created.j(it)
                    sharedViewModel.manageShouldRefresh.j(true)
                }.onFailure {
                    Timber.Forest.b(it)
                    // Uses the application context, which does not depend on this fragment still
                    // being attached when the coroutine resumes.
                    Alerts.showError(R.string.error_creating_list, applicationContext())
                }
            viewModel.isLoading.set(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = FragmentCourseCollectionCreationBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.setActionFactory(actionFactory)

        binding.collectionTitle.setOnEditorActionListener { _, actionId, event ->
            if ((event == null || event.action == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_ACTION_DONE)) {
                val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(binding.collectionTitle.windowToken, 0)
                save()
                return@setOnEditorActionListener true
            }
            // Returning false leaves other actions to the default handling.
            return@setOnEditorActionListener false
        }

        binding.collectionTitle.requestFocus()
        binding.collectionTitle.performClick()
        // Runs 100 ms later on the field's message queue. context is read again at that point, and
        // if it is null the keyboard is not requested.
        binding.collectionTitle.postDelayed({
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(binding.collectionTitle, InputMethodManager.SHOW_IMPLICIT)
        }, 100L)

        return binding.root
    }

}
