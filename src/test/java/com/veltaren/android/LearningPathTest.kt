/*
 * Checks that marking a learning-path item complete raises the local completed-step count at once,
 * while the server record waits in WorkManager until its constraints are met. The test signs in
 * and installs a test WorkManager. It seeds the taking context with a path at 1 of 2 steps, then
 * runs the completion and the queued work in that order.
 */
package com.veltaren.android

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.veltaren.android.data.model.LearningPathDetails
import com.veltaren.android.data.model.LearningPathSectionItem
import com.veltaren.android.learningpath.details.data.LearningPathDetailsDataManager
import com.veltaren.android.learningpath.details.data.LearningPathTakingContext
import com.veltaren.android.learningpath.details.data.MarkCompleteAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LearningPathTest : MainScreenTestSupport() {

    @Test
    fun markingAnItemCompleteCountsItAndTheWorkerRecordsItOnTheServerOnceOnline() {
        startMainScreen()
        val app = RuntimeEnvironment.getApplication()
        // With a SynchronousExecutor the queued worker runs inside setAllConstraintsMet below, so
        // the server can be read right after that call without waiting.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val taking = LearningPathTakingContext()
        taking.learningPath.value = LearningPathDetails(id = 7, isPublic = false, totalSteps = 2, completedSteps = 1)
        val item = LearningPathSectionItem(71)

        runBlocking { MarkCompleteAction(LearningPathDetailsDataManager(taking), 7, item).markComplete() }

        // The path had 1 completed step, and the item just marked adds one, giving 2 of its 2
        // steps.
        assertEquals(2, taking.learningPath.value!!.completedSteps)
        // single() also asserts that exactly one job is waiting. The empty completions list just
        // after it shows that nothing reached the server before the worker ran.
        val work = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().single()
        assertTrue(server.learningPathCompletions().isEmpty())
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        val recorded = server.learningPathCompletions().single()
        assertEquals(71L, recorded["item_id"])
        assertEquals(101, (recorded["user_id"] as Number).toInt())
    }
}
