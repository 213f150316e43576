package com.veltaren.android;

import android.content.Intent;
import android.os.Looper;

import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.util.NetworkStatus;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Starts the program with Ada's stored session, as the splash routes it, up to the main screen. */
public abstract class MainScreenTestSupport extends AppTestSupport {

    protected UfbMainActivity startMainScreen() throws InterruptedException {
        prefs().put(Constants.ACCESS_TOKEN, server.openSession("ada@acme.example"));
        prefs().put(UfbDataManager.ORGANIZATION_ID, 7L);
        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class).setup().get();
        Intent next = awaitNextStartedActivity(splash);
        // Signed in, as the login leaves it: Ada is the current user.
        User ada = new User();
        ada.setId(101L);
        ada.setTitle("Ada Lovelace");
        UdemyApplication.getInstance().setCurrentUser(ada);
        // The network state is process-wide: a probe of an earlier test's stopped server may have
        // left it disconnected.
        NetworkStatus.refreshNetworkState(UdemyApplication.getInstance());
        return Robolectric.buildActivity(UfbMainActivity.class, next).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met");
    }
}
