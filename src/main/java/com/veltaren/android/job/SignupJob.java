/*
 * Registers a new account as a queued user-facing job and reports the outcome on the event bus.
 * doRun signs up through UserHelper and posts a success AuthResponseEvent. When the job is
 * cancelled, onCancel turns the throwable into one failure event whose message depends on the HTTP
 * status and the server detail. Each path in onCancel returns right after posting, so it sends at
 * most one event.
 */
package com.veltaren.android.job;

import android.os.Looper;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.AuthResponseEvent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.UserHelper;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.UdemyHttpException;
import com.veltaren.android.util.Utils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SignupJob extends LifecycleBoundJob {

    /**
     * Form data is non-transient and so is kept with the job when it is serialized.
     */
    private String email;
    private String password;
    private String fullName;
    private boolean marketingOptIn;
    private String referrer;

    @Inject
    transient EventBus eventBus;
    @Inject
    protected transient UserHelper userHelper;
    @Inject
    protected transient UdemyApplication application;

    public SignupJob(String email, String password, String fullName, boolean marketingOptIn, String referrer) {
        super(true, "d", Priority.USER_FACING);
        this.email = email;
        this.password = password;
        this.fullName = fullName;
        this.marketingOptIn = marketingOptIn;
        this.referrer = referrer;
    }

    @Override
    protected void doRun() throws Throwable {

        // Looper.prepare throws if the thread already has a looper, so it runs only when one is
        // needed and none exists yet.
        if (Constants.LOOPER_REQUIRED && Looper.myLooper() == null) {
            Looper.prepare();
        }

        userHelper.signUp(fullName, email, password, marketingOptIn, referrer);
        // Posted only after signUp returns; a throw from signUp skips it and leaves the outcome to
        // retry or onCancel.
        eventBus.post(new AuthResponseEvent(true, null));
    }

    @Override
    public void onCancel(int reason, Throwable throwable) {

        // A cancel without a throwable posts no event at all.
        if (throwable == null) {
            return;
        }

        if (throwable instanceof UdemyHttpException) {
            final UdemyHttpException excep = (UdemyHttpException) throwable;

            // A null status message skips every specific case and falls to the generic failure at
            // the end, whatever the status code.
            if (excep.getStatusMessage() != null) {

                if (excep.getStatusCode() == 409) {
                    eventBus.post(new AuthResponseEvent(false, application.getString(R.string.email_already_taken)));
                    return;
                }

                if (excep.getStatusCode() == 400) {

                    // Either the flag or the exact detail text counts; for example, a 400 whose
                    // detail is the email-used sentence maps to the same message as isEmailUsed.
                    if (excep.isEmailUsed() || "The email address has already been used.".equals(excep.getDetail())) {
                        eventBus.post(new AuthResponseEvent(false, application.getString(R.string.the_email_address_has_already_been_used)));
                    } else if (excep.isUfbOnlyDomain()
                            || "Your company has a Learnhub Teams account. Please login to learning.example or alternatively sign up here using your personal email address.".equals(excep.getDetail())) {
                        // The only failure posted with the third argument set, and it carries no
                        // message.
                        eventBus.post(new AuthResponseEvent(false, null, true));
                    } else {
                        eventBus.post(new AuthResponseEvent(false, application.getString(R.string.signup_input_issue)));
                    }
                    return;
                }

                if (excep.getStatusMessage() != null) {
                    // Any other status code with a message, for example a 500, takes its text from
                    // Utils.getErrorMessage.
                    eventBus.post(new AuthResponseEvent(false, Utils.getErrorMessage(getApplicationContext(), excep)));
                    return;
                }
            }
        }

        // Reached for non-HTTP throwables and for HTTP errors without a status message.
        eventBus.post(new AuthResponseEvent(false, null));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retries unless the server refused the request itself.
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {

    }
}
