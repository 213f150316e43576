package com.veltaren.android.usecase

import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.dao.model.Course
import io.reactivex.Single
import javax.inject.Inject

/** Refreshes the signed-in user's course list; bound to the user's component. */
class UpdateMyCoursesUseCase @Inject constructor(
    private val client: UdemyAPI20.UdemyAPI20Client
) : SingleUseCase<List<Course>, NoParams>(DoNotCacheStrategy) {

    /** The user's courses, fetched again on every call. */
    fun load(): Single<List<Course>> = createStream(NoParams, false, true)

    override fun doCreateStream(useCaseParams: NoParams, refresh: Boolean): Single<List<Course>> =
        client.getMyCoursesRx().map { it.results }
}
