package com.veltaren.android;

import android.os.Bundle;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.di.Injector;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.util.DeeplinkHelper;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

/**
 * The launch screen: waits for the ready checks (at most getSplashTimeoutMillis), then opens the
 * signed-in user's home through initActivityHelper, or onSplashComplete when nobody is signed in.
 */
public abstract class SplashActivity extends BaseActivity {

    @Inject
    @Named("splashReadyChecks")
    Set<Completable> splashReadyChecks;

    private Disposable readyChecks;
    /** The checks finished while the activity was not resumed; onResume moves on. */
    private boolean nextScreenPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getAppInjector().inject(this);
        registerLeanplumVariables();
        if (getIntent().getData() != null) {
            DeeplinkHelper.getInstance().handleDeeplink(getIntent().getData());
        }
        // The stored current user is loaded before onStart, whose first-start user refresh needs it, so the
        // signed-in screens start with it. A failed or late check doesn't keep the user here: the next screen
        // opens either way.
        userHelper.loadCurrentUser();
        readyChecks = Completable.merge(splashReadyChecks)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .timeout(getSplashTimeoutMillis(), TimeUnit.MILLISECONDS)
                .onErrorComplete()
                .observeOn(RxSchedulers.getUiScheduler())
                .subscribe(this::startNextScreen);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nextScreenPending) {
            startNextScreen();
        }
    }

    @Override
    public void onDestroy() {
        if (readyChecks != null) {
            readyChecks.dispose();
        }
        super.onDestroy();
    }

    public void startNextScreen() {
        if (!isAtLeastResumed()) {
            nextScreenPending = true;
            return;
        }
        nextScreenPending = false;
        if (isLoggedIn()) {
            initActivityHelper();
        } else {
            onSplashComplete();
        }
    }

    /** A stored access token means a user is signed in. */
    protected boolean isLoggedIn() {
        return securePreferences.getString(Constants.ACCESS_TOKEN, null) != null;
    }

    public abstract void onSplashComplete();

    public abstract void initActivityHelper();

    protected abstract void registerLeanplumVariables();

    protected abstract long getSplashTimeoutMillis();
}
