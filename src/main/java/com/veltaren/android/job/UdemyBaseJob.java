package com.veltaren.android.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.veltaren.android.di.AppComponent;

/**
 * Base of the app's background jobs: a job of the job queue at one of the app's priorities. The
 * queue hands each job the app component through inject before it runs (JobExecuter), also
 * after a persistent job was read back from disk.
 */
public abstract class UdemyBaseJob extends Job {

    protected UdemyBaseJob(boolean requiresNetwork, int priority) {
        super(new Params(priority).setRequiresNetwork(requiresNetwork));
    }

    /** A persistent job is kept on disk until it has run, across restarts of the app. */
    protected UdemyBaseJob(boolean requiresNetwork, boolean persistent, int priority) {
        super(new Params(priority).setRequiresNetwork(requiresNetwork).setPersistent(persistent));
    }

    public abstract void inject(AppComponent component);
}
