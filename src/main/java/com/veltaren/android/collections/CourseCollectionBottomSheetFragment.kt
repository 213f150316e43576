/*
 * Bottom sheet dialog that hosts one of three child fragments, picked by the tag it was shown
 * under: "manage", "create" or "edit_name". The companion functions build the sheet, store its
 * arguments and show it under a tag, and onCreateView later reads that same tag and those
 * arguments to add the matching child into R.id.sheet_container. In onCreate the sheet observes
 * two fields of the activity-scoped SharedCourseCollectionData. Any sheet closes when
 * collectionName gets a non-null value, and a sheet opened with the "create" flag also closes when
 * created does. Dagger injection in onAttach supplies the injector that this fragment exposes
 * through HasAndroidInjector.
 */
package com.veltaren.android.collections

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.veltaren.android.commonui.view.ExpandedBottomSheetDialogFragment
import com.veltaren.android.ufb.R
import com.veltaren.android.user.core.activity.UserBoundActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * sharedViewModel is scoped to the activity, so this sheet and the fragments it hosts reach one
 * SharedCourseCollectionData instance.
 */
class CourseCollectionBottomSheetFragment : ExpandedBottomSheetDialogFragment(), HasAndroidInjector {

    companion object {
        /**
         * Opens CourseCollectionCreationFragment from CourseCollectionManagementFragment
         *
         * @param activity - activity
         */
        fun showCreate(activity: FragmentActivity) {
            // Both the "create" boolean and the "create" tag are needed: the tag selects
            // CourseCollectionCreationFragment in onCreateView, and the boolean lets the created
            // observer dismiss the sheet.
            val courseCollectionBottomSheetFragment = CourseCollectionBottomSheetFragment()
            val args = Bundle()
            args.putBoolean("create", true)
            courseCollectionBottomSheetFragment.arguments = args
            
            // Uses the tag that showManage shows under; it is null when no manage sheet is
            // present, and then the transaction holds only the add.
            val manageFragment = activity.getSupportFragmentManager().findFragmentByTag("manage")
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.apply {
                beginTransaction().apply {
                    manageFragment?.let {
                        k(it)
                    }
                    add(courseCollectionBottomSheetFragment, "create")
                    g()
                }
                // Runs the pending transactions at once, so the new sheet's fragment is attached
                // before showCreate returns.
                executePendingTransactions()
            }
        }

        /**
         * Opens CourseCollectionManagementFragment
         *
         * @param activity - activity
         * @param trackingId - tracking id
         */
        fun showManage(activity: UserBoundActivity, trackingId: String?) {
            val courseCollectionBottomSheetFragment = CourseCollectionBottomSheetFragment()
            val args = Bundle()
            // trackingId may be null; onCreateView passes whatever is stored here on to
            // CourseCollectionManagementFragment unchanged.
            args.putString("tracking_id", trackingId)
            courseCollectionBottomSheetFragment.arguments = args
            // The "manage" tag is what onCreateView switches on and what showCreate looks up
            // later.
            courseCollectionBottomSheetFragment.j1(activity.supportFragmentManager, "manage")
        }
    }

    /**
     * AndroidSupportInjection sets this in onAttach, and androidInjector() returns it.
     */
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    private val sharedViewModel: SharedCourseCollectionData by activityViewModels()

    override fun androidInjector(): AndroidInjector<Any> {
        return fragmentInjector
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so fragmentInjector is set before the rest of the
        // lifecycle starts.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // reset so a value left from an earlier sheet does not trigger the observer
        sharedViewModel.created.j(null)
        sharedViewModel.created
                .observe(this, Observer {
                    if(it != null){
                        val isCreateNew = arguments?.getBoolean("create")
                        // Only sheets built with the "create" argument close here. For a
                        // showManage sheet the argument is missing, getBoolean gives false, and
                        // the sheet stays open.
                        if(isCreateNew == true){
                            dismiss()
                        }
                    }
                })
        sharedViewModel.collectionName.j(null)
        sharedViewModel.collectionName
                .observe(this, Observer {
                    // Unlike created, this closes the sheet whatever tag it was shown under.
                    if(it != null){
                        dismiss()
                    }
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_course_collection_bottom_sheet, container, false)

        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction().apply {
            // The tag is the one given when the sheet was shown. A null or unknown tag reaches the
            // else branch and throws, so any new way of showing the sheet must use one of these
            // three tags.
            when(tag){
                "manage" -> {
                    val trackingId = arguments?.getString("tracking_id", null)
                    val courseCollectionManagementFragment = CourseCollectionManagementFragment().apply {
                        arguments = Bundle().apply {
                            putString("tracking_id", trackingId)
                        }
                    }
                    add(R.id.sheet_container, courseCollectionManagementFragment)
                }

                "create" -> {
                    val courseCollectionCreationFragment = CourseCollectionCreationFragment()
                    add(R.id.sheet_container, courseCollectionCreationFragment)
                }

                "edit_name" -> {
                    // "edit_name" needs arguments that hold a non-null collection_name, or the !!
                    // throws. A missing collection_id gives 0 from getLong.
                    val collectionId = arguments!!.getLong("collection_id")
                    val collectionName = arguments!!.getString("collection_name")!!
                    val courseCollectionEditNameFragment = CourseCollectionEditNameFragment().apply {
                        arguments = Bundle().apply {
                            putLong("collection id", collectionId)
                            putString("collection name", collectionName)
                        }
                    }
                    add(R.id.sheet_container, courseCollectionEditNameFragment)
                }

                else -> throw IllegalArgumentException("Did not supply a valid tag")
            }
            g()
        }
        // Adds the child at once, before the inflated view is handed back.
        fragmentManager.executePendingTransactions()
        return view
    }

}
