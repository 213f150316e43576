package com.veltaren.android.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.util.UdemyHttpException
import com.veltaren.android.di.Injector
import java.io.IOException
import javax.inject.Inject

/**
 * Tells the server that a learning-path item (its id under "key_learning_path_id") was completed
 * on this device. WorkManager runs it once a network is there, and again later when the server
 * could not be reached.
 */
class LectureViewedWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var udemyAPI20Client: UdemyAPI20.UdemyAPI20Client

    override fun doWork(): Result {
        Injector.getAppInjector().inject(this)
        return try {
            udemyAPI20Client.markLearningPathItemComplete(inputData.getLong("key_learning_path_id", 0))
            Result.success()
        } catch (e: UdemyHttpException) {
            Result.failure()
        } catch (e: IOException) {
            Result.retry()
        }
    }
}
