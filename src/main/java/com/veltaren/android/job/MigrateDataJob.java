/*
 * Moves course ids saved in secure preferences into the job queue. onAdded runs when the job is
 * enqueued: it reads the saved id set, enqueues one GetSubscriberCurriculumJob per id, and then
 * deletes the preference. onRun does nothing and a failed run is cancelled, so all the work
 * happens at enqueue time.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.util.SecurePreferences;

import java.util.Set;

import javax.inject.Inject;

public class MigrateDataJob extends UdemyBaseJob {

    @Inject
    transient SecurePreferences securePreferences;
    @Inject
    transient JobExecuter jobExecuter;

    public MigrateDataJob(int priority) {
        super(true, true, "c", Priority.SYNC, priority);
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onAdded() {
        // Without the key, nothing is enqueued and nothing is removed.
        if(securePreferences.contains(Constants.PREF_SUBSCRIBER_COURSE_IDS)) {
            migrateSubscribers();
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    private void migrateSubscribers() {
        try {
            Set<String> subscribers = securePreferences.getStringSet(Constants.PREF_SUBSCRIBER_COURSE_IDS, null);
            if (subscribers != null && subscribers.size() > 0) {
                for (String subscriber : subscribers) {
                    // Long.valueOf throws on a non-numeric entry. The catch below logs it, and
                    // entries not yet visited in the set are dropped.
                    jobExecuter.addJob(new GetSubscriberCurriculumJob(Long.valueOf(subscriber)));
                }
            }
        } catch (Throwable t) {
            L.logException(t);
        } finally {
            // Runs even after an exception, so the stored set is processed once and a bad entry
            // cannot make the migration repeat on every launch.
            securePreferences.remove(Constants.PREF_SUBSCRIBER_COURSE_IDS);
        }
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
