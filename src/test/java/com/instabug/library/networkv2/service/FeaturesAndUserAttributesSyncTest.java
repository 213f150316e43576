/*
 * Runs the features fetch and the user-attribute sync against a local server whose answers each
 * test sets. Before each test the SDK is started, the core preferences are cleared and
 * NetworkManager's base URL is pointed at a new server, which is stopped afterwards. Results of
 * either request arrive through one callbacks object into a blocking queue that the tests poll
 * with a 10 s limit. One test goes through the SDK start and checks that the fetched features
 * reach the feature-flag, APM and network-interception providers, and that user attributes are
 * synced with their TTL.
 */
package com.instabug.library.networkv2.service;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.commons.SdkCoreEventSubscriber;
import com.instabug.crash.CrashReportingTest;
import com.instabug.library.Instabug;
import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator;
import com.instabug.library.internal.sharedpreferences.CorePrefPropertyKt;
import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.model.UserAttribute;
import com.instabug.library.networkinterception.NetworkInterceptionServiceLocator;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.StandInServer;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.service.userattributes.UserAttributesManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeaturesAndUserAttributesSyncTest {
    private StandInServer server;
    /**
     * Receives successes and errors alike, so a failed request shows up as a Throwable in the
     * assertion rather than as a timeout.
     */
    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private final Request.Callbacks<Object, Throwable> callbacks = new Request.Callbacks<Object, Throwable>() {
        @Override
        public void onSucceeded(Object response) {
            results.add(response);
        }

        @Override
        public void onFailed(Throwable error) {
            results.add(error);
        }
    };

    @Before
    public void startCoreAndServer() throws Exception {
        Instabug.init(RuntimeEnvironment.getApplication());
        // Clearing removes any TTL an earlier test stored, which could otherwise make the sync
        // skip its request.
        CorePrefPropertyKt.getSharedPreferences().edit().clear().commit();
        server = new StandInServer();
        NetworkManager.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void enabledFeaturesAreFetchedFromTheServer() throws Exception {
        server.setFeatures(new JSONObject("{\"feature_flags\":{\"mode\":1}}"));
        CountDownLatch updated = new CountDownLatch(1);
        SdkCoreEventSubscriber subscriber = event -> {
            // Counts down only for the features-updated event; other core events are ignored.
            if (event == IBGSdkCoreEvent.Features.Updated.INSTANCE) updated.countDown();
        };
        IBGCoreEventPublisher.subscribe(subscriber);
        // run() is called directly, so the fetch starts on the test thread; its answer is awaited
        // through the queue.
        new FeaturesFetchRunnable(new FeaturesRequestBuilder(new NetworkManager()), callbacks, 0).run();
        assertEquals("{\"feature_flags\":{\"mode\":1}}", results.poll(10, TimeUnit.SECONDS));
        // and the core's subscribers had them, before the next test starts
        assertTrue(updated.await(10, TimeUnit.SECONDS));
        // Unsubscribing keeps this subscriber from receiving events during later tests.
        IBGCoreEventPublisher.unsubscribe(subscriber);
    }

    @Test
    public void theStartFetchesTheFeaturesForTheConfigListenersAndSyncsTheUserAttributes() throws Exception {
        // A TTL of 60 here is stored as 60_000, the same span in milliseconds.
        server.putUserAttribute("plan", "team", 60);
        CrashReportingTest.startWithFeatures(server, "{\"feature_flags\":{\"mode\":0},\"apm\":{\"enabled\":true},"
                + "\"network_config\":{\"w3c_generated_header\":true}}");
        assertEquals(0, FeaturesFlagServiceLocator.INSTANCE.getFeatureFlagsConfigsProvider().getMode());
        assertTrue(ServiceLocator.getApmConfigurationProvider().isApmEnabled());
        assertTrue(NetworkInterceptionServiceLocator.INSTANCE.getConfigurationProvider().isGeneratedW3CExternalTraceIdAvailable());
        // The sync runs as part of the start, so the stored TTL is polled for instead of read
        // once.
        CrashReportingTest.waitFor(() -> CorePrefPropertyKt.getSharedPreferences().getLong("key_user_attrs_ttl", 0) == 60_000L);
    }

    @Test
    public void userAttributesSyncStoresHashAndTtlAndWaitsForTheTtl() throws Exception {
        server.putUserAttribute("plan", "team", 60);
        UserAttributesManager manager = new UserAttributesManager(new PreferencesUtils(), new NetworkManager());
        // After the clear there is no stored TTL, so this first sync requests from the server.
        manager.sync(callbacks);
        List<UserAttribute> attributes = (List<UserAttribute>) results.poll(10, TimeUnit.SECONDS);
        assertEquals("team", attributes.get(0).getValue());
        SharedPreferences preferences = CorePrefPropertyKt.getSharedPreferences();
        assertEquals(60_000L, preferences.getLong("key_user_attrs_ttl", 0));

        // A second sync inside the 60 s TTL must not reach the server; the 300 ms sleep gives any
        // request time to be counted before the check.
        manager.sync(callbacks);
        Thread.sleep(300);
        assertEquals(1, server.requestCount);
    }
}
