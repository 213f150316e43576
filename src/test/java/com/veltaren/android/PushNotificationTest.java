/*
 * Checks how the app handles a received push broadcast, depending on whether the main screen is
 * showing. Each test sends an ordered broadcast of the push action to the app's own package and
 * idles the main looper so the receiver runs, then reads the stored preferences and the
 * NotificationManager's shadow. On screen only the message is kept. In the background the
 * deep-link fields are stored, the link is kept for after sign-in, and a notification leads
 * through the launcher activity to the splash screen.
 */
package com.veltaren.android;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evdenor.manager.EvdeNorActivityLauncher;
import com.evdenor.manager.EvdeNorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends MainScreenTestSupport {

    @Test
    public void pushWhileTheAppIsOnScreenOnlyKeepsTheMessage() throws Exception {
        UfbMainActivity main = startMainScreen();
        // setPackage limits the broadcast to this app's own receivers.
        main.sendOrderedBroadcast(new Intent(EvdeNorManager.ACTION_PUSH_RECEIVED).setPackage(main.getPackageName())
                .putExtra("alert", "A new course is waiting").putExtra("courseId", "1001"), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("A new course is waiting", prefs().getString("notification_message", null));
        // No deep-link course id is stored and nothing is posted under the id the background test
        // reads, so a push that arrives on screen only keeps its text.
        assertNull(prefs().getString("deeplink_course_id", null));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(7021983));
    }

    @Test
    public void pushInTheBackgroundStoresTheDeepLinkPreferencesAndNotifiesWithAWayIntoTheApp() {
        // No screen is built first, so the push arrives with nothing of the app showing.
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(EvdeNorManager.ACTION_PUSH_RECEIVED).setPackage(app.getPackageName())
                .putExtra("alert", "A new course is waiting")
                .putExtra("courseId", "1001")
                .putExtra("channelId", "12")
                .putExtra("discoveryUnitTitle", "Popular")
                .putExtra("redirect", "courses")
                .putExtra("searchQuery", "engines")
                .putExtra("p_dl", "learnbiz://www.learning.example/deeplink?courseId=1001")
                .putExtra("needsLoggedInUser", 1);
        // Each extra is expected back under its own preference key below; needsLoggedInUser is
        // sent as the int 1 and read back as the boolean true.
        app.sendOrderedBroadcast(push, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1001", prefs().getString("deeplink_course_id", null));
        assertEquals("12", prefs().getString("deeplink_channel_id", null));
        assertEquals("Popular", prefs().getString("deeplink_discover_unit_title", null));
        assertEquals("courses", prefs().getString("deeplink_redirect", null));
        assertEquals("engines", prefs().getString("deeplink_search_query", null));
        // The push carries no utm_medium, so the stored remote_push is set by the receiver itself.
        assertEquals("remote_push", prefs().getString("utm_medium", null));
        assertTrue(prefs().getBoolean("deeplink_needs_logged_in_user", false));
        // Signed out, the push's link waits for the sign-in.
        assertEquals("learnbiz://www.learning.example/deeplink?courseId=1001", prefs().getString("deeplink_post_login", null));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up by the same fixed id that the foreground test finds empty.
        Notification notification = shadowOf(notifications).getNotification(7021983);
        assertEquals("A new course is waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent without
        // sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EvdeNorActivityLauncher.class.getName(), tap.getComponent().getClassName());

        // Building the launcher from that intent shows what a tap does: it starts the splash
        // screen with is_notification set, not the course directly.
        EvdeNorActivityLauncher launcher = Robolectric.buildActivity(EvdeNorActivityLauncher.class, tap).setup().get();
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UfbSplashActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("is_notification", false));
    }
}
