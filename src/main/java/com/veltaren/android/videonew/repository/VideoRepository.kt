package com.veltaren.android.videonew.repository

import com.veltaren.android.core.repository.Resource
import com.veltaren.android.data.model.lecture.ApiLecture
import kotlinx.coroutines.flow.Flow

/**
 * A repository for lecture video assets.
 */
interface VideoRepository {

    /**
     * Fetches the lecture asset again and stores it.
     * @param courseId Course ID.
     * @param lectureId Lecture ID.
     * @return A flow which emits the fetched lecture as a resource.
     */
    suspend fun refreshAsset(courseId: Long, lectureId: Long): Flow<Resource<ApiLecture>>
}
