/*
 * Feeds backend configuration JSON through NetworkInterceptionConfigParser and reads the result
 * back from the shared configuration provider. The first payload sets the tracing, body-logging
 * and auto-masking values. The second has no network_config at all and must reset every one of
 * them to its default rather than keep the last values.
 */
package com.instabug.library.networkinterception;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.instabug.library.Instabug;
import com.instabug.library.internal.crossplatform.CrossPlatformConfigurationsProvider;
import com.instabug.library.networkinterception.config.IBGNetworkInterceptionConfigurationProvider;
import com.instabug.library.networkinterception.config.NetworkInterceptionConfigParser;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkInterceptionConfigParserTest {

    @Test
    public void networkConfigIsAppliedAndClearedWhenTheBackendOmitsIt() throws Exception {
        Instabug.init(RuntimeEnvironment.getApplication());
        IBGNetworkInterceptionConfigurationProvider provider = NetworkInterceptionServiceLocator.INSTANCE.getConfigurationProvider();
        // An anonymous provider that overrides nothing, so every method keeps its interface
        // default.
        NetworkInterceptionConfigParser parser = new NetworkInterceptionConfigParser(provider, new CrossPlatformConfigurationsProvider() {
        });

        // Flags arrive as 1.0 as well as true, so numeric values must count as enabled.
        parser.dispatchConfigs(new JSONObject("{\"network_config\":{\"w3c_external_trace_id_enabled\":1.0,"
                + "\"w3c_generated_header\":true,\"log_body\":false,"
                + "\"sdk_automasking\":{\"enabled\":1.0,\"header_additions\":[\"X-Api-Key\"]}}}"));
        assertTrue(provider.isW3CExternalTraceIdEnabled());
        assertTrue(provider.isGeneratedW3CExternalTraceIdAvailable());
        // The payload has no captured-header flag, so captured trace ids stay unavailable even
        // though tracing is on.
        assertFalse(provider.isCapturedW3CExternalTraceIdAvailable());
        assertFalse(provider.isNetworkLogBodyEnabled());
        assertTrue(provider.isAutoMaskingEnabled());
        assertEquals(Collections.singleton("X-Api-Key"), provider.getAutoMaskingHeaderKeys());

        // An empty object is an answer without network_config, which must clear what the first
        // call applied.
        parser.dispatchConfigs(new JSONObject());
        assertFalse(provider.isW3CExternalTraceIdEnabled());
        assertFalse(provider.isGeneratedW3CExternalTraceIdAvailable());
        // Body logging returns to on, its default, although the previous payload set it off.
        assertTrue(provider.isNetworkLogBodyEnabled());
        assertFalse(provider.isAutoMaskingEnabled());
        assertTrue(provider.getAutoMaskingHeaderKeys().isEmpty());
    }
}
