package com.veltaren.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.veltaren.android.helper.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest extends AppTestSupport {

    @Test
    public void loggedOutStartReachesTheOrganizationStepOfLogin() throws Exception {
        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class).setup().get();

        Intent next = awaitNextStartedActivity(splash);
        assertEquals(UfbLoginActivity.class.getName(), next.getComponent().getClassName());

        UfbLoginActivity login = Robolectric.buildActivity(UfbLoginActivity.class, next).setup().get();
        View portalName = login.findViewById(com.veltaren.android.ufb.R.id.text_ufb_business_name);
        assertNotNull(portalName);
        assertEquals(View.VISIBLE, portalName.getVisibility());
    }

    @Test
    public void signedInUserOfAnOrganizationThatSwitchedTheAppOffIsLoggedOut() throws Exception {
        server.organization("acme").put("brand_settings", java.util.Collections.singletonMap("is_mobile_app_enabled", false));
        prefs().put(Constants.ACCESS_TOKEN, server.openSession("ada@acme.example"));
        prefs().put(UfbDataManager.ORGANIZATION_ID, 7L);
        prefs().put(UfbDataManager.MOBILE_APP_ENABLED, true);

        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class).setup().get();
        AlertDialog alert = awaitAlert();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = awaitNextStartedActivity(splash);
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
    }

    @Test
    public void signedInUserOfASuspendedOrganizationIsLoggedOut() throws Exception {
        prefs().put(Constants.ACCESS_TOKEN, server.openSession("ada@acme.example"));
        prefs().put(UfbDataManager.ORGANIZATION_ID, 7L);
        prefs().put(UfbDataManager.SUSPENDED, true);

        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class).setup().get();
        awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = awaitNextStartedActivity(splash);
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
    }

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
