/*
 * Reads its criteria from the arguments bundle that newInstance fills, shows the title and reports
 * a search event, then binds a RecyclerView to the view model's observable course list. Scrolling
 * near the end calls reload while the view model still reports more to load. Changes to courses,
 * the empty state and the aggregations redraw the list, the empty view and the filter buttons. A
 * filter tap goes to the view model's toggle, which refreshes the results. loadIfNeeded is called
 * only after every listener is registered.
 */
package com.veltaren.android.search

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.adapter.CourseRowAdapter
import com.veltaren.android.analytics.DiscoverAnalytics
import com.veltaren.android.core.fragment.AbstractViewModelFragment
import com.veltaren.android.core.recyclerview.RvController
import com.veltaren.android.ufb.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * The results of one search ([getSearchCriteria]): the chosen aggregation options over the course
 * list, more pages loaded as the list nears its end; a course opens on a tap.
 */
class SearchResultsContainerFragment : AbstractViewModelFragment<SearchResultsContainerViewModel>(), HasSupportFragmentInjector {

    @Inject
    lateinit var discoverAnalytics: DiscoverAnalytics

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = androidInjector

    /**
     * arguments!! throws when the fragment was not made through newInstance, and the cast assumes
     * the stored value is a SearchCriteria.
     */
    fun getSearchCriteria(): SearchCriteria = arguments!!.getSerializable(ARG_CRITERIA) as SearchCriteria

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tab_title)!!.text = getSearchCriteria().title
        discoverAnalytics.trackEvent("Search", mapOf("criteria" to getSearchCriteria().title))
        val list = view.findViewById<RecyclerView>(R.id.search_results)!!
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        // The adapter gets a lambda rather than the list, so it can read whatever list the field
        // holds later.
        list.adapter = CourseRowAdapter(activity as BaseActivity) { viewModel.courses.get().orEmpty() }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 24 rows loaded and an offset of 5, any last visible position from
                // 19 on asks for the next page.
                if (viewModel.hasMoreToLoad.get() && layoutManager.findLastVisibleItemPosition() >= list.adapter!!.itemCount - RvController.DEFAULT_LOAD_MORE_OFFSET) {
                    viewModel.reload()
                }
            }
        })
        val empty = view.findViewById<View>(R.id.search_empty)!!
        viewModel.courses.onPropertyChanged { list.adapter!!.notifyDataSetChanged() }
        viewModel.showEmptyState.onPropertyChanged { empty.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.aggregations.onPropertyChanged { showFilters(view.findViewById(R.id.search_filters)!!) }
        viewModel.loadIfNeeded()
    }

    /** One button per aggregation option, with its count; a chosen one is marked. */
    private fun showFilters(filters: LinearLayout) {
        // The old buttons are removed first, so each redraw replaces them instead of appending
        // after them.
        filters.removeAllViews()
        for (aggregation in viewModel.aggregations.get().orEmpty()) {
            for (option in aggregation.options) {
                val button = layoutInflater.inflate(R.layout.view_search_filter, filters, false) as TextView
                button.text = getString(R.string.search_filter_option, option.title, option.count)
                // The filters map keeps one value per key, so choosing another option with the
                // same key unmarks this one at the next redraw.
                button.isSelected = viewModel.isChosen(option)
                button.setOnClickListener { viewModel.toggle(option) }
                filters.addView(button)
            }
        }
    }

    companion object {
        private const val ARG_CRITERIA = "search_criteria"

        /**
         * The criteria are stored in the arguments bundle, which Android keeps when it recreates
         * the fragment, so getSearchCriteria still works after that.
         */
        fun newInstance(criteria: SearchCriteria) = SearchResultsContainerFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_CRITERIA, criteria) }
        }
    }
}
