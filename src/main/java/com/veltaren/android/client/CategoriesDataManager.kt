package com.veltaren.android.client

import com.veltaren.android.dao.CourseCategoryModel
import com.veltaren.android.dao.model.CourseCategory
import com.veltaren.android.interfaces.DiscoveryConfiguration
import com.veltaren.android.job.GetCourseCategoriesJob
import com.veltaren.android.job.JobExecuter
import io.reactivex.Single
import javax.inject.Inject

/**
 * The categories the search tab offers, as this build's discovery configuration fetches them; each
 * call has GetCourseCategoriesJob refresh the stored ones, which stand in when the fetch fails
 * (offline).
 */
class CategoriesDataManager @Inject constructor(
    private val discoveryConfiguration: DiscoveryConfiguration,
    private val jobExecuter: JobExecuter,
    private val courseCategoryModel: CourseCategoryModel
) {
    fun getCategories(): Single<List<CourseCategory>> {
        jobExecuter.addJob(GetCourseCategoriesJob())
        return discoveryConfiguration.fetchCategories().onErrorResumeNext { error: Throwable ->
            Single.fromCallable { courseCategoryModel.getCourseCategories().ifEmpty { throw error } }
        }
    }
}
