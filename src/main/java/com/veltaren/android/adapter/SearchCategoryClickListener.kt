/*
 * Forwards a click on a category item view to the search listener's onCategorySelected, passing
 * the bound category.
 */
package com.veltaren.android.adapter

import android.view.View
import com.veltaren.android.dao.model.CourseCategory
import com.veltaren.android.interfaces.SearchListener

/**
 * Used for registering a category item view click.
 */
class SearchCategoryClickListener(private val category: CourseCategory?, private val searchListener: SearchListener?) : View.OnClickListener {

    /**
     * If either the category or the listener is null, the click does nothing.
     */
    override fun onClick(view: View) {
        category?.let {
            searchListener?.onCategorySelected(it)
        }
    }
}
