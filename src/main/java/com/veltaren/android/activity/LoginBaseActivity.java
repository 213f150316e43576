package com.veltaren.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.veltaren.android.event.AuthResponseEvent;
import com.veltaren.android.helper.ThreadHelper;
import com.veltaren.android.job.SignupJob;
import com.veltaren.android.legacy.R;
import com.veltaren.android.login.LoginAndCreateAccountFragment;

/**
 * Base of the consumer sign-in screen: it holds the form's mode (sign in or create an account),
 * runs the request the form asks for and goes on once signed in. The answer comes as an
 * AuthResponseEvent on the app's bus.
 */
public abstract class LoginBaseActivity extends BaseActivity {

    /** The screen to continue to once signed in; the main screen when none was given. */
    protected Intent nextActivityIntent;

    private boolean registerUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        bindViews();
    }

    public abstract int getLayoutResId();

    public abstract void bindViews();

    /** The screen opens on signing in; the form switches to creating an account. */
    protected void initLogin() {
        applyRegisterUser(false);
    }

    protected void applyRegisterUser(boolean registerUser) {
        this.registerUser = registerUser;
    }

    /** Signs in, or creates the account, with what the form holds. */
    protected void handleLoginRequest() {
        LoginAndCreateAccountFragment form = (LoginAndCreateAccountFragment) getSupportFragmentManager()
                .findFragmentByTag(LoginAndCreateAccountFragment.class.getSimpleName());
        final String email = form.getEmail();
        final String password = form.getPassword();
        if (registerUser) {
            jobExecutor.addJob(new SignupJob(email, password, form.getFullName(), form.isMarketingOptIn(), null));
            return;
        }
        ThreadHelper.execute(() -> {
            AuthResponseEvent response;
            try {
                userHelper.loginWithPassword(email, password, null);
                response = new AuthResponseEvent(true, null);
            } catch (Throwable throwable) {
                response = new AuthResponseEvent(false, getString(R.string.login_incorrect_creds));
            }
            eventBus.post(response);
        });
    }

    /** Opens the screen to continue to and closes this one. */
    public void continueAfterLogin() {
        startActivity(nextActivityIntent != null ? nextActivityIntent : appNavigator.getMainActivityIntent(this));
        finish();
    }
}
