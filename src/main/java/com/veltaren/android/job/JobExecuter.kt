/*
 * Wraps one JobManager for the app and hands each job to it to be added in the background.
 */
package com.veltaren.android.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.veltaren.android.UdemyApplication
import com.veltaren.android.di.Injector
import javax.inject.Inject
import javax.inject.Singleton

/** Runs the app's background jobs through the job queue. */
@Singleton
class JobExecuter @Inject constructor(application: UdemyApplication) {
    /**
     * The queue's injector fills UdemyBaseJob subclasses from the app injector; any other Job is
     * passed over and must inject itself.
     */
    private val jobManager = JobManager(Configuration.Builder(application)
        .injector { job -> (job as? UdemyBaseJob)?.inject(Injector.getAppInjector()) }
        .build())

    fun addJob(job: Job) {
        jobManager.addJobInBackground(job)
    }
}
