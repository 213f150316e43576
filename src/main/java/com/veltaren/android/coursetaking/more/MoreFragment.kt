/*
 * Inflates a data-bound layout, passes it the view model, and turns the view model's event stream
 * into a dialog, a navigation call or a snackbar. Each created view gets its own event
 * subscription. That subscription is disposed in onDestroyView and is also registered with
 * disposeOnDestroy. An activity-scoped SharedCourseCollectionData is observed, so list items
 * refresh when collection data changes. courseTakingUiEvents and appNavigator are lateinit and
 * must be assigned before a certification event or a dialog button uses them.
 */
package com.veltaren.android.coursetaking.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.veltaren.android.collections.SharedCourseCollectionData
import com.veltaren.android.commonui.core.RxFragment
import com.veltaren.android.commonui.core.util.Alerts
import com.veltaren.android.core.extensions.ContextExtensions
import com.veltaren.android.core.util.UnspecifiedException
import com.veltaren.android.coursetaking.CourseTakingUiEvents
import com.veltaren.android.coursetaking.UpdateLecture
import com.veltaren.android.data.model.lecture.LectureUniqueId
import com.veltaren.android.legacy.databinding.FragmentMoreBinding
import com.veltaren.android.navigation.AppNavigator
import com.veltaren.android.ufb.R

import timber.log.Timber

class MoreFragment : RxFragment<MoreViewModel>() {

    companion object

    lateinit var courseTakingUiEvents: CourseTakingUiEvents

    lateinit var appNavigator: AppNavigator

    /**
     * Returning null gives the base class no swipe-to-refresh layout to manage.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = null

    lateinit var binding: FragmentMoreBinding

    /**
     * Holds a closure that disposes the current view's event subscription. It is null while no
     * view exists.
     */
    private var disposeEvents: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_more,
            container,
            false
        )
        binding.viewModel = viewModel
        // The subscription lives until the view is destroyed, and at the latest the fragment.
        disposeOnDestroy(
            viewModel.events.subscribe {
                // Event types not matched below are ignored.
                when (it) {
                    is MoreViewModelEvent.ShowRemainingLecturesDialog -> {
                        // The dialog uses the inflater's context, captured when this view was
                        // created.
                        showRemainingLecturesDialog(inflater.context, it)
                    }
                    is CertClickEvent -> {
                        appNavigator.openCertification(requireContext(), it.courseId, it.lectureId)
                    }
                    is CertInterestAdded -> {
                        Alerts.showSnackbar(binding.root, getString(R.string.cert_interest_added), duration = -1)
                    }
                }
            }.also { subscription -> disposeEvents = { subscription.dispose() } }
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Disposing here keeps a subscription bound to an old binding from outliving its view when
        // the fragment stays alive and builds a new view. Clearing the field makes a second call
        // do nothing.
        disposeEvents?.invoke()
        disposeEvents = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        // The view model is scoped to the activity, so other fragments share this instance.
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        activityViewModels<SharedCourseCollectionData>().value.collectionUpdated.observe(viewLifecycleOwner) {
            //  Update item list (save or saved to list) once the collection/course information is updated.
            it?.also { viewModel.updateSaveOrSavedToList() }
        }
    }

    private fun showRemainingLecturesDialog(context: Context, event: MoreViewModelEvent.ShowRemainingLecturesDialog) {
        MaterialDialog(context).apply {
            title(text = context.getString(R.string.certificate_dialog_title, event.titleArg1, event.titleArg2))
            // The count is passed both as the quantity that picks the plural form and as the
            // format argument. For example, 3 remaining lectures selects the plural wording and
            // shows the number 3.
            message(text = ContextExtensions.getQuantityString(context, R.plurals.certificate_dialog_body, event.remainingLectures, event.remainingLectures))
            positiveButton(res = R.string.certificate_dialog_open_lecture) {
                // An invalid id is logged as an error instead of being sent, so the current
                // lecture stays unchanged.
                if (event.lectureUniqueId != LectureUniqueId.INVALID) {
                    courseTakingUiEvents.events.onNext(UpdateLecture(event.lectureUniqueId))
                } else Timber.e(UnspecifiedException(), "invalid lecture id: ${event.lectureUniqueId}")
            }
            negativeButton(res = com.instabug.all.R.string.close)
            show()
        }
    }
}
