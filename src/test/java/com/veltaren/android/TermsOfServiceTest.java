/*
 * Checks how the app handles the terms-of-service status held at the server. A declined status
 * logs the user out of the main screen after a restart. A pending one shows an alert whose
 * positive button sends the acceptance. An accepted one asks nothing and leaves the main screen
 * running.
 */
package com.veltaren.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.veltaren.android.helper.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TermsOfServiceTest extends MainScreenTestSupport {

    @Test
    public void userWhoDeclinedTheTermsIsLoggedOutFromTheMainScreenAfterARestartWithTheStoredSession() throws Exception {
        startMainScreen();
        // Set after the first start, so only the session restored by restart() meets the declined
        // status.
        server.termsOfService().put("status", "declined");
        UfbMainActivity main = Robolectric.buildActivity(UfbMainActivity.class, awaitNextStartedActivity(restart())).setup().get();

        // A one-element array lets the lambda keep the intent it polled. Each
        // getNextStartedActivity call takes the next recorded intent, so intents for other
        // activities are passed over until the logout's turns up.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(LogoutActivity.class.getName()));
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
    }

    @Test
    public void pendingTermsAreAskedForAndTheAcceptanceIsSent() throws Exception {
        // Set before startMainScreen, so the very first check already sees pending terms.
        server.termsOfService().put("status", "pending");
        startMainScreen();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> "accepted".equals(server.termsOfService().get("status")));
    }

    @Test
    public void acceptedTermsAskNothing() throws Exception {
        UfbMainActivity main = startMainScreen();
        // Gives any terms check three seconds of real time to answer. An alert shown in that time
        // would fail the assertion below.
        Thread.sleep(3000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(main.isFinishing());
    }
}
