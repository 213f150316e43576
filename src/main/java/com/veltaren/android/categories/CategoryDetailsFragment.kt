/*
 * Shows one category's discovery units in a RecyclerView, titled with the category name. The id
 * and name travel as arguments set by newInstance and are read back in onAttach and onCreate.
 * Changes to the view model's units or isOnline fields push the current units into the rv
 * controller. Pull-to-refresh is off and the toolbar stays visible.
 */
package com.veltaren.android.categories

import android.content.Context
import android.content.res.Configuration
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltaren.android.analytics.BaseAnalytics
import com.veltaren.android.core.recyclerview.DisableableItemAnimator
import com.veltaren.android.core.recyclerview.RvFragment
import com.veltaren.android.extensions.getLongArgument
import com.veltaren.android.extensions.getStringArgument
import com.veltaren.android.helper.Constants
import com.veltaren.android.interfaces.MainActivityFragment
import com.veltaren.android.legacy.R
import com.veltaren.android.legacy.databinding.FragmentCategoryDetailsBinding

import javax.inject.Inject

import timber.log.Timber

class CategoryDetailsFragment : RvFragment<CategoryDetailsViewModel, CategoryDetailsRvController>(), MainActivityFragment {

    @Inject
    lateinit var analytics: BaseAnalytics

    /**
     * Comes from the "category_id" argument; 0 stands for a missing id, which onAttach logs.
     */
    private var categoryId: Long = 0
    /**
     * Set only in onCreate, so getTitle must not run before onCreate or the lateinit access
     * throws.
     */
    private lateinit var categoryName: String

    override val isPullToRefreshEnabled: Boolean
        get() = false

    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = null

    override val isToolbarHidden: Boolean
        get() = false

    override val recyclerView: RecyclerView
        get() = binding.searchRecyclerView

    companion object {

        @JvmStatic
        fun newInstance(categoryId: Long, categoryName: String): CategoryDetailsFragment {
            val fragment = CategoryDetailsFragment()
            val bundle = Bundle()
            bundle.putLong("category_id", categoryId)
            bundle.putString("category_name", categoryName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; recyclerView reads through it, so the list can't be touched before
     * the view is inflated.
     */
    private lateinit var binding: FragmentCategoryDetailsBinding

    override fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * hasError is ignored; the controller always gets the current units, or an empty list when the
     * field holds null.
     */
    override fun updateRvController(hasError: Boolean) {
        rvController.setItems(viewModel.units.get() ?: listOf())
    }

    /**
     * Reads the id before super.onAttach runs; an id of 0 or less is logged as a non-fatal error
     * and the fragment carries on, e.g. newInstance(0, name) logs once and keeps id 0.
     */
    override fun onAttach(context: Context) {
        categoryId = getLongArgument("category_id", 0)
        if (categoryId <= 0) {
            Timber.e(IllegalStateException("Category ID must be provided!"))
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the id again and the name, which falls back to an empty string and so an empty
        // title.
        categoryId = getLongArgument("category_id", 0)
        categoryName = getStringArgument("category_name", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_details, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so returning to the fragment or rotating logs another page
        // view.
        analytics.trackEvent("View category page", Constants.LP_ANALYTICS_EVENT_CATEGORY_DISCOVERY)
        if (savedInstanceState != null) {
            canRefresh()
        }
        // Both listeners rebuild the list from units, so a connectivity change redraws it even
        // when units are unchanged.
        viewModel.units.onPropertyChanged(false) { updateRvController() }
        viewModel.isOnline.onPropertyChanged(false) { updateRvController() }
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DisableableItemAnimator()

    }

    /**
     * The adapter is swapped and the items set again, so the list is rebound under the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        swapAdapter(true)
        updateRvController()
    }

    override fun getTitle(context: Context): String {
        return categoryName
    }
}
