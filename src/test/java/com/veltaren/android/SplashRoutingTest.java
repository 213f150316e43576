/*
 * Drives the splash screen under Robolectric and checks where it routes. With no session stored it
 * goes to the login's organization step. When the server marks the organization suspended or
 * switches its mobile app off, it shows an alert, then goes to the logout screen. Otherwise it
 * opens the main screen on its default tab, and it still moves on when the settings request never
 * answers. Each signed-in case calls startMainScreen first, then restart(), so a second splash
 * meets the session the first run left. The waits poll the main looper, because routing follows
 * network replies.
 */
package com.veltaren.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.ufb.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest extends MainScreenTestSupport {

    @Test
    public void loggedOutStartReachesTheOrganizationStepOfLogin() throws Exception {
        // setup() takes the activity through create, start and resume, so its routing runs before
        // the next started intent is read.
        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class).setup().get();

        Intent next = awaitNextStartedActivity(splash);
        assertEquals(UfbLoginActivity.class.getName(), next.getComponent().getClassName());

        // The login is built from the very intent the splash started, so any extras the splash put
        // there decide which step it opens on.
        UfbLoginActivity login = Robolectric.buildActivity(UfbLoginActivity.class, next).setup().get();
        View portalName = login.findViewById(R.id.text_ufb_business_name);
        assertNotNull(portalName);
        assertEquals(View.VISIBLE, portalName.getVisibility());
    }

    @Test
    public void signedInUserOfAnOrganizationThatSwitchedTheAppOffIsLoggedOut() throws Exception {
        startMainScreen();
        // The server is changed only after the first start, so only the restarted splash's fetch
        // of the organization sees the app switched off.
        server.organization("acme").put("brand_settings", java.util.Collections.singletonMap("is_mobile_app_enabled", false));

        UfbSplashActivity splash = restart();
        AlertDialog alert = awaitAlert();
        // The next activity is awaited only after this click, so the routing is checked as it
        // follows the alert's positive button.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = awaitNextStartedActivity(splash);
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        // The screen change alone is not enough: the stored access token must be gone too.
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
    }

    @Test
    public void signedInUserOfAnOrganizationSuspendedSinceIsLoggedOut() throws Exception {
        startMainScreen();
        server.organization("acme").put("is_suspended", true);

        UfbSplashActivity splash = restart();
        AlertDialog alert = awaitAlert();
        assertEquals(splash.getString(R.string.ufb_organization_suspended), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = awaitNextStartedActivity(splash);
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
    }

    @Test
    public void storedSessionOpensTheMainScreenOnItsDefaultTabForItsUser() throws Exception {
        startMainScreen();
        // Captured before the restart, so the check below can show that the restored session
        // leaves the API token as the first start had it.
        String token = UdemyAPIConstants.token;

        Intent next = awaitNextStartedActivity(restart());
        assertEquals(UfbMainActivity.class.getName(), next.getComponent().getClassName());

        UfbMainActivity main = Robolectric.buildActivity(UfbMainActivity.class, next).setup().get();
        assertEquals("Ada Lovelace", main.getUser().getTitle());
        assertEquals(token, UdemyAPIConstants.token);
        TabLayout tabs = main.findViewById(R.id.nav_item_container);
        // Three tabs, and the selected position must equal MY_COURSES's ordinal, so the tab order
        // follows UfbStudentNavItem's declaration order.
        assertEquals(3, tabs.getTabCount());
        assertEquals(UfbStudentNavItem.MY_COURSES.ordinal(), tabs.getSelectedTabPosition());
        TextView tabRoot = main.findViewById(R.id.tab_title);
        assertEquals(main.getString(R.string.my_courses), tabRoot.getText().toString());
    }

    @Test
    public void splashMovesOnWhenTheOrganizationSettingsDoNotArriveInTenSeconds() throws Exception {
        startMainScreen();
        // The API server stops answering: its port takes connections and says nothing.
        int port = android.net.Uri.parse(server.url()).getPort();
        // The port is read before the stop, so a ServerSocket can take the same port afterwards.
        server.stop();
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler RxJava hands out becomes the TestScheduler, so the timeout
        // moves only through advanceTimeBy and not with wall time. RxJavaPlugins.reset() in
        // finally puts the default handler back for other tests.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Bound on loopback with a backlog of 1 and never accepted or written to: the connection
        // is taken but no reply ever comes, so the request hangs instead of failing at once.
        try (ServerSocket silent = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            UfbSplashActivity splash = restart();
            // Nine seconds of virtual time, one short of ten, so the splash must still be waiting.
            clock.advanceTimeBy(9, TimeUnit.SECONDS);
            // Runs any main-thread work the scheduler posted before asserting that nothing has
            // started.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(shadowOf(splash).getNextStartedActivity());

            // 9 + 1 = 10 seconds, which reaches the timeout, so the splash now moves on to the
            // main screen.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Intent next = awaitNextStartedActivity(splash);
            assertEquals(UfbMainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 s, idling the main looper each round.
     * getLatestAlertDialog can return one already dismissed, hence the isShowing check.
     */
    private static AlertDialog awaitAlert() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            if (alert != null && alert.isShowing()) {
                return alert;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no alert was shown");
    }
}
