/*
 * Marks one learning path item complete. The data manager first records it locally. Only if that
 * returns true is a one-time background work request queued, which needs a connected network and
 * carries the item's id. Afterwards, on every call whatever the local result, a completion event
 * is tracked once the manager's current learning path reports all steps done.
 */
package com.veltaren.android.learningpath.details.data

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.veltaren.android.analytics.eventtracking.eventnode.LearningPath
import com.veltaren.android.analytics.eventtracking.eventsV2.learningpath.LearningPathCompleted
import com.veltaren.android.core.context.applicationContext
import com.veltaren.android.data.model.LearningPathSectionItem
import com.veltaren.android.worker.LectureViewedWorker
import com.veltaren.eventtracking.EventTracker

class MarkCompleteAction(
    private val manager: LearningPathDetailsDataManager,
    private val learningPathId: Long,
    private val learningPathItem: LearningPathSectionItem
) {
    suspend fun markComplete() {
        if (manager.markResourceCompleteLocal(learningPathId, learningPathItem)) {
            val context: Context = applicationContext()

            val networkConstraint = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The value stored is the section item's id, not learningPathId.
            val inputData = Data.Builder()
                .put("key_learning_path_id", learningPathItem.id)
                .build()

            val lectureViewedWorker =
                OneTimeWorkRequest.Builder(LectureViewedWorker::class.java)
                    .setConstraints(networkConstraint)
                    .setInputData(inputData)
                    .build()
            // Enqueueing returns at once; the work runs later, once a network connection is
            // available, so it may finish after this method returns.
            WorkManager.getInstance(context).enqueue(lectureViewedWorker)
        }

        manager.learningPathTakingContext.learningPath.value?.also {
            // For example, 5 of 5 steps tracks the event, and 4 of 5 does not. If no learning path
            // is loaded, nothing is tracked.
            if (it.completedSteps == it.totalSteps) {
                LearningPathCompleted(
                    learningPathEventNode = LearningPath(
                        learningPathId = it.id,
                        isPublic = it.isPublic
                    )
                ).also { eventTracker ->
                    EventTracker.track(eventTracker)
                }
            }
        }
    }
}
