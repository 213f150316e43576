/*
 * Refreshes one lecture by fetching it through the media API client, setting its courseId to the
 * requested course and saving it through the lecture model. The work runs inside resourceFlow
 * under the name "refresh_asset", so callers receive the outcome as a Resource flow.
 */
package com.veltaren.android.videonew.repository

import com.veltaren.android.core.repository.RepositoryFlowLogging
import com.veltaren.android.core.repository.Resource
import com.veltaren.android.core.repository.resourceFlow
import com.veltaren.android.data.dao.LectureModel
import com.veltaren.android.data.model.lecture.ApiLecture
import com.veltaren.android.videonew.repository.api.MediaApiClient
import com.veltaren.android.videoshared.drm.DrmLicenseManager
import kotlinx.coroutines.flow.Flow

class VideoRepositoryImpl(
    private val client: MediaApiClient,
    private val lectureModel: LectureModel,
    licenseManager: DrmLicenseManager,
) : VideoRepository {

    override suspend fun refreshAsset(courseId: Long, lectureId: Long): Flow<Resource<ApiLecture>> =
        resourceFlow(
            object : RepositoryFlowLogging {
                override fun onError(e: Throwable) {}

                override fun onSuccess() {}
            },
            "refresh_asset",
        ) {
            // When the client returns null, the apply block is skipped, so nothing is saved and
            // the block's result is null.
            client.getLecture(courseId, lectureId)?.apply {
                this.courseId = courseId
                lectureModel.saveLecture(this)
            }
        }
}
