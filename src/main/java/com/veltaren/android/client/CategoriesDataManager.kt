package com.veltaren.android.client

import com.veltaren.android.dao.model.CourseCategory
import com.veltaren.android.interfaces.DiscoveryConfiguration
import io.reactivex.Single
import javax.inject.Inject

/** The categories the search tab offers, as this build's discovery configuration fetches them. */
class CategoriesDataManager @Inject constructor(private val discoveryConfiguration: DiscoveryConfiguration) {
    fun getCategories(): Single<List<CourseCategory>> = discoveryConfiguration.fetchCategories()
}
