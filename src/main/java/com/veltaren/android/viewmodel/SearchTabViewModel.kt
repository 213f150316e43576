package com.veltaren.android.viewmodel

import android.content.Context
import android.databinding.ObservableField
import com.veltaren.android.dao.model.CourseCategory
import javax.inject.Inject

/** The search tab's state: the categories to browse, shown once loaded (empty when there are none). */
class SearchTabViewModel @Inject constructor(context: Context) : RxViewModel<Any>(context) {
    val categories = ObservableField<List<CourseCategory>>(emptyList())

    fun showCategories(list: List<CourseCategory>) {
        categories.set(list)
        if (list.isEmpty()) showEmpty() else showContentState()
    }
}
