package com.veltaren.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.ufb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.veltaren.android.SignInTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Session upkeep and logout on the main screen, reached from the program's start with a stored session. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTestSupport {

    @Test
    public void storedTokenLoadsTheUserAndARefusedRefreshLogsOut() throws Exception {
        String token = server.openSession("ada@acme.example");
        prefs().put(Constants.ACCESS_TOKEN, token);
        prefs().put(UfbDataManager.ORGANIZATION_ID, 7L);
        ActivityController<UfbMainActivity> first = startMain();
        assertEquals(101L, (long) await(() -> prefs().getLong(Constants.USER_ID)));
        assertEquals("Ada Lovelace", application().getCurrentUser().getTitle());
        assertEquals(token, com.veltaren.android.client.helper.UdemyAPIConstants.token);
        first.pause().stop();

        // Next start after a course was open: the user is refreshed, and the server no longer knows the token.
        server.closeSession(token);
        prefs().put(Constants.OPENED_COURSE_ID, 5L);
        UfbMainActivity main = Robolectric.buildActivity(UfbMainActivity.class).setup().get();
        Intent next = awaitNextStartedActivity(main);
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(LogoutActivity.EXTRA_REASON, 0));
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
    }

    @Test
    public void confirmedLogoutClearsTheSessionAndReturnsToLogin() throws Exception {
        prefs().put(Constants.ACCESS_TOKEN, server.openSession("ada@acme.example"));
        prefs().put(UfbDataManager.ORGANIZATION_ID, 7L);
        UfbMainActivity main = startMain().get();
        await(() -> application().getCurrentUser());

        main.confirmLogout();
        AlertDialog confirm = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.signout), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent logout = awaitNextStartedActivity(main);
        assertEquals(LogoutActivity.class.getName(), logout.getComponent().getClassName());
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
        assertNull(application().getCurrentUser());

        LogoutActivity done = Robolectric.buildActivity(LogoutActivity.class, logout).setup().get();
        Intent restart = shadowOf(done).getNextStartedActivity();
        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class, restart).setup().get();
        assertEquals(UfbLoginActivity.class.getName(), awaitNextStartedActivity(splash).getComponent().getClassName());
    }

    private ActivityController<UfbMainActivity> startMain() throws Exception {
        ActivityController<UfbSplashActivity> splash = Robolectric.buildActivity(UfbSplashActivity.class).setup();
        Intent next = awaitNextStartedActivity(splash.get());
        assertEquals(UfbMainActivity.class.getName(), next.getComponent().getClassName());
        splash.pause().stop().destroy();
        return Robolectric.buildActivity(UfbMainActivity.class, next).setup();
    }

    private static UdemyApplication application() {
        return (UdemyApplication) RuntimeEnvironment.getApplication();
    }
}
