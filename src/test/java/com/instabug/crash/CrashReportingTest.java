/*
 * Runs crash reporting end to end against a server whose URL replaces NetworkManager.baseUrl for
 * each test. startWithFeatures serves a features JSON and blocks until a Features core event is
 * published. crash throws from a new thread, and networkComesBack switches the shadowed
 * connectivity off and then on so cached crashes get sent. Progress is seen by polling with
 * waitFor on the server's recorded crashes and requests, the crash caches and the crash metadata
 * in CommonsPreferences. The tests keep the order features, then crash, then network.
 */
package com.instabug.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.instabug.commons.SdkCoreEventSubscriber;
import com.instabug.commons.preferences.CommonsPreferences;
import com.instabug.crash.cache.CrashesCache;
import com.instabug.crash.configurations.PreferencesCrashConfiguration;
import com.instabug.crash.settings.CrashRateLimitSettings;
import com.instabug.early_crash.di.EarlyCrashLocator;
import com.instabug.early_crash.threading.EarlyCrashThreading;
import com.instabug.library.Instabug;
import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.StandInServer;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportingTest {
    private StandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // A new server for each test, stopped in the @After method, so recorded crashes and
        // counters never carry over between tests.
        server = new StandInServer();
        NetworkManager.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The host starts the SDK, which fetches the features the backend has for it. */
    public static void startWithFeatures(StandInServer server, String features) throws Exception {
        server.setFeatures(new JSONObject(features));
        // The subscriber is registered before init so the Features event cannot be missed. It
        // counts down only on that event type and is removed once the event has arrived, so
        // repeated starts in one test do not stack subscribers.
        CountDownLatch updated = new CountDownLatch(1);
        SdkCoreEventSubscriber subscriber = event -> {
            if (event instanceof IBGSdkCoreEvent.Features) updated.countDown();
        };
        IBGCoreEventPublisher.subscribe(subscriber);
        Instabug.init(RuntimeEnvironment.getApplication(), "token-1");
        assertTrue(updated.await(10, TimeUnit.SECONDS));
        IBGCoreEventPublisher.unsubscribe(subscriber);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 25 ms, about five seconds, then asserts once more, so a
        // condition that never holds fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(25);
        assertTrue(condition.getAsBoolean());
    }

    private static void crash(String message) throws InterruptedException {
        // The exception is left uncaught so it ends this thread as a real crash would, and join
        // waits for that, so the crash is expected to be cached when crash returns.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
    }

    private void networkComesBack() throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline first, delivering the broadcast by idling the main looper, and waiting
        // until NetworkManager reports offline means the next broadcast is a switch from offline
        // to online.
        shadowOf(manager).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !NetworkManager.isOnline());
        // A connected Wi-Fi network is restored and broadcast, and the tests expect cached crashes
        // to start uploading after this.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void earlyCrashIsCachedThenSentWhenTheNetworkComesBackAndRemoved() throws Exception {
        startWithFeatures(server, "{\"crashes\":{\"early_crashes\":true}}");
        // Polls until the early-crash configuration reports enabled before crashing, because the
        // feature arrives through the features fetch.
        waitFor(() -> EarlyCrashLocator.INSTANCE.getConfigurations().isEnabled());

        crash("early boom");
        EarlyCrashThreading.Storage storage = EarlyCrashThreading.INSTANCE.getStorage();
        // Before any network event, exactly one early crash sits in the early-crash cache storage.
        assertEquals(1, EarlyCrashLocator.INSTANCE.getCache().getCachedCrashes(storage.getCacheStorage()).size());

        networkComesBack();
        waitFor(() -> server.crashes.crashes.size() == 1);
        // The server keeps each received crash as JSON. The error name is the exception class, and
        // the message starts with the exception's toString form.
        JSONObject error = server.crashes.crashes.get(0).getJSONObject("details").getJSONObject("error");
        assertEquals("java.lang.IllegalStateException", error.getString("name"));
        assertTrue(error.getString("message").startsWith("java.lang.IllegalStateException: early boom"));
        waitFor(() -> EarlyCrashLocator.INSTANCE.getCache().getCachedCrashes(storage.getCacheStorage()).isEmpty());
        // After sending, the early crash leaves its cache, and crash_metadata_1 in the common
        // preferences records a state of Crash.
        waitFor(() -> CommonsPreferences.getPreferences().getString("crash_metadata_1", "").contains("\"state\":\"Crash\""));
    }

    @Test
    public void crashConfigurationFromTheFeaturesIsKept() throws Exception {
        startWithFeatures(server, "{\"crashes\":{\"non_fatals\":true,\"metadata_callback\":true,"
                + "\"ignored_non_fatals\":[{\"exception\":\"java.io.IOException\"},5]}}");
        PreferencesCrashConfiguration kept = new PreferencesCrashConfiguration();
        assertTrue(kept.isCrashReportingAvailable2());
        assertTrue(kept.isNonFatalReportingAvailable2());
        assertTrue(kept.isCrashMetaDataCallbackEnabled2());
        assertEquals(Collections.singletonList("{\"exception\":\"java.io.IOException\"}"),
                kept.ignoredNonFatalList.getValue(kept, PreferencesCrashConfiguration.properties[4]));

        // non-fatals count only while crash reporting is on
        startWithFeatures(server, "{\"crashes\":{\"enabled\":false,\"non_fatals\":true}}");
        assertFalse(new PreferencesCrashConfiguration().isNonFatalReportingAvailable2());
    }

    @Test
    public void crashIsSentWithItsLogsThenRateLimitedCrashesAreDropped() throws Exception {
        startWithFeatures(server, "{\"crashes\":{}}");
        crash("first");
        networkComesBack();
        // The first crash goes out together with its logs, which the server records under crash-1,
        // and afterwards the cache is empty.
        waitFor(() -> server.crashes.logsOf.equals(Collections.singletonList("crash-1")));
        waitFor(() -> CrashesCache.retrieve().isEmpty());

        // A crash the backend takes under a rate-limited id is dropped without its logs, and its metadata says so.
        server.crashes.rateLimitedIds = true;
        crash("limited");
        networkComesBack();
        waitFor(() -> CrashesCache.retrieve().isEmpty()
                && CommonsPreferences.getPreferences().getString("crash_metadata_1", "").contains("\"rate_limited\":true"));
        // logsOf still holds only the first crash's entry, so no logs were uploaded for the
        // rate-limited crash.
        assertEquals(1, server.crashes.logsOf.size());
        server.crashes.rateLimitedIds = false;

        // The server now answers with a 60 second rate limit. Once this crash has been handled,
        // the server has seen four requests in total and the cache is empty.
        server.crashes.rateLimitSeconds = 60;
        crash("second");
        networkComesBack();
        waitFor(() -> server.crashes.requestCount == 4 && CrashesCache.retrieve().isEmpty());
        assertTrue(CrashRateLimitSettings.getInstance().b());

        crash("third");
        // While the rate limit holds, the third crash is cached. After reconnecting it is removed
        // without a new request: the count stays at 4 and the server still holds two crashes.
        assertEquals(1, CrashesCache.retrieve().size());
        networkComesBack();
        waitFor(() -> CrashesCache.retrieve().isEmpty());
        assertEquals(4, server.crashes.requestCount);
        assertEquals(2, server.crashes.crashes.size());
    }
}
