/*
 * Checks the start-up comparisons that publish core events when the stored app token, OS version
 * or SDK version differs from the current one. A subscriber on the core event bus records every
 * event except the features ones. Instabug.init then runs three times: a first start, an identical
 * restart, and a start with a new token after the stored OS and SDK versions have been altered.
 * The subscriber is removed in finally so it does not outlive the test.
 */
package com.instabug.library.coreSDKChecks;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import com.instabug.commons.SdkCoreEventSubscriber;
import com.instabug.library.Instabug;
import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;
import com.instabug.library.settings.PreferencesHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreSdkCheckerTest {

    @Test
    public void firstStartOnlyStoresAndLaterChangesArePublished() {
        List<IBGSdkCoreEvent> events = new ArrayList<>();
        // the core checks' events (the start's features fetch publishes its own when a backend answers)
        SdkCoreEventSubscriber subscriber = event -> {
            if (!(event instanceof IBGSdkCoreEvent.FeaturesFetched || event instanceof IBGSdkCoreEvent.Features)) events.add(event);
        };
        IBGCoreEventPublisher.subscribe(subscriber);
        try {
            Instabug.init(RuntimeEnvironment.getApplication(), "token-1");
            SharedPreferences prefs = PreferencesHolder.getInstance().preferences;
            // The first start publishes nothing; the token and the current API level are only
            // written to the preferences.
            assertEquals(Collections.emptyList(), events);
            assertEquals("token-1", prefs.getString("ib_app_token", null));
            assertEquals(Build.VERSION.SDK_INT, prefs.getInt("os_version", -1));

            Instabug.init(RuntimeEnvironment.getApplication(), "token-1");
            // A second start with the same token and unchanged versions also publishes nothing.
            assertEquals(Collections.emptyList(), events);

            // The stored OS version is set one below the current level and the last SDK version to
            // a fixed string, so both differ. With the new token, three events are expected in the
            // order token, OS, SDK, and the stored token and OS version then hold the current
            // values.
            prefs.edit().putInt("os_version", Build.VERSION.SDK_INT - 1).putString("ib_last_sdk_version", "14.2.0").commit();
            Instabug.init(RuntimeEnvironment.getApplication(), "token-2");
            assertEquals(Arrays.asList(IBGSdkCoreEvent.AppTokenChanged.INSTANCE, IBGSdkCoreEvent.OSVersionChanged.INSTANCE,
                    IBGSdkCoreEvent.SdkVersionChanged.INSTANCE), events);
            assertEquals("token-2", prefs.getString("ib_app_token", null));
            assertEquals(Build.VERSION.SDK_INT, prefs.getInt("os_version", -1));
        } finally {
            IBGCoreEventPublisher.unsubscribe(subscriber);
        }
    }
}
