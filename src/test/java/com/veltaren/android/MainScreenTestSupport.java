package com.veltaren.android;

import android.os.Looper;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.util.NetworkStatus;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import static org.robolectric.Shadows.shadowOf;

/** Reaches the main screen from the program's start as a user does: Ada signs in through the login screens. */
public abstract class MainScreenTestSupport extends AppTestSupport {

    /** The main screen the sign-in opened. */
    protected ActivityController<UfbMainActivity> mainScreen;

    protected UfbMainActivity startMainScreen() throws Exception {
        return startMainScreen("ada@acme.example", "analytical");
    }

    /**
     * After a lecture page whose test paused the frames: a pending layout pass holds back every task posted to the
     * main looper (a dialog, the splash's next screen) until its frame, which no idle runs. The frames run again, as
     * on a device, from the one that pass waits for.
     */
    protected static void resumeFrames() {
        if (ShadowChoreographer.isPaused()) {
            ShadowChoreographer.setPaused(false);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    protected UfbMainActivity startMainScreen(String email, String password) throws Exception {
        resumeFrames();
        UfbLoginActivity login = SignInTest.emailStep("acme");
        SignInTest.signIn(login, email, password);
        // The network state is process-wide: a probe of an earlier test's stopped server may have
        // left it disconnected.
        NetworkStatus.refreshNetworkState(UdemyApplication.getInstance());
        mainScreen = Robolectric.buildActivity(UfbMainActivity.class, awaitNextStartedActivity(login)).setup();
        return mainScreen.get();
    }

    /**
     * Starts the program again from its launcher as after its process ended: its screens close and what it
     * held in memory (the signed-in user, the session token) goes; what it stored stays.
     */
    protected UfbSplashActivity restart() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
        UdemyApplication.getInstance().setCurrentUser(null);
        UdemyAPIConstants.token = null;
        return Robolectric.buildActivity(UfbSplashActivity.class).setup().get();
    }

    /**
     * Ends the screen as the system does when it ends the process behind it: all it keeps is the screen's
     * saved state, as a parcel, from which it builds the screen again.
     */
    protected static android.os.Bundle endedKeepingSavedState(ActivityController<?> screen) {
        android.os.Bundle saved = new android.os.Bundle();
        screen.saveInstanceState(saved).pause().stop().destroy();
        android.os.Parcel parcel = android.os.Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel.readBundle(MainScreenTestSupport.class.getClassLoader());
    }

    /** Runs the main looper until the condition holds, for at most twenty seconds (a loaded machine is slow). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met");
    }
}
