/*
 * Builds the search tab in onViewCreated: the search bar controller, the category list and a load
 * of the categories. Categories go from CategoriesDataManager to the view model, and each change
 * of its categories property replaces the list's adapter. Each row gets a click listener that
 * holds its category and this fragment, and onCategorySelected hands a category to MainActivity.
 * The host must be a MainActivity, because mainActivity casts on every use.
 */
package com.veltaren.android.subview.mainnav

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltaren.android.activity.MainActivity
import com.veltaren.android.adapter.SearchCategoryClickListener
import com.veltaren.android.client.CategoriesDataManager
import com.veltaren.android.core.fragment.AbstractViewModelFragment
import com.veltaren.android.dao.model.CourseCategory
import com.veltaren.android.interfaces.SearchListener
import com.veltaren.android.search.PhraseSearchCriteria
import com.veltaren.android.search.SearchBarController
import com.veltaren.android.search.SearchResultsContainerFragment
import com.veltaren.android.ufb.R
import com.veltaren.android.viewmodel.SearchTabViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * The search tab: a search bar whose phrase opens the results, and the organization's categories,
 * each opening its category page.
 */
class SearchFragment : AbstractViewModelFragment<SearchTabViewModel>(), SearchListener {

    @Inject
    lateinit var categoriesDataManager: CategoriesDataManager

    /**
     * Assigned in onViewCreated; like any lateinit, reading it before then throws.
     */
    lateinit var searchBarController: SearchBarController
        private set

    private val mainActivity get() = activity as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A submitted phrase adds a results page for that phrase to the bottom navigation; the
        // second callback runs the host's back handling.
        searchBarController = mainActivity.searchBarControllerBuilder.build(view.findViewById(R.id.search_view)!!,
            { phrase -> mainActivity.bottomNavigation.addFragment(SearchResultsContainerFragment.newInstance(PhraseSearchCriteria(phrase)), true) },
            { mainActivity.onBackPressed() })
        val list = view.findViewById<RecyclerView>(R.id.search_categories)!!
        list.layoutManager = LinearLayoutManager(context)
        // The listener is set before the load starts, so the first list the view model receives
        // reaches the adapter.
        viewModel.categories.onPropertyChanged { list.adapter = CategoriesAdapter(it) }
        // The load runs off the main thread and is delivered on it. A failure goes both to the
        // view model's handleError and to the log, and the subscription is handed to
        // addDisposable.
        categoriesDataManager.getCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(viewModel::showCategories) { viewModel.handleError(it); Timber.e(it) }
            .addDisposable()
    }

    override fun onCategorySelected(category: CourseCategory) = mainActivity.openCategory(category)

    private inner class CategoriesAdapter(private val categories: List<CourseCategory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = categories.size

        // onBindViewHolder casts each row's view to TextView, so the root of the row layout must
        // be a TextView.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.view_holder_category, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = categories[position].title
            // Passes the row's category and this fragment, as its SearchListener, to the click
            // listener.
            holder.itemView.setOnClickListener(SearchCategoryClickListener(categories[position], this@SearchFragment))
        }
    }
}
