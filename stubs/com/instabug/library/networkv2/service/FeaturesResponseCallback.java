package com.instabug.library.networkv2.service;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;
import com.instabug.library.experiments.ExperimentsConfigHandler;
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsDispatcher;
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsUpdater;
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator;
import com.instabug.library.internal.crossplatform.CrossPlatformConfigurationsProvider;
import com.instabug.library.networkinterception.NetworkInterceptionServiceLocator;
import com.instabug.library.networkinterception.config.NetworkInterceptionConfigParser;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's features response handling: a 200 body goes on, is handed to the core's config
 * listeners (feature flags, experiments limit, network interception, APM) and is published to the core's subscribers
 * (FeaturesFetched, then Features.Updated after the IO tasks posted before it), anything else fails.
 */
public class FeaturesResponseCallback implements Request.Callbacks<RequestResponse, Throwable> {
    /** The core's config listeners, each fetched features object is handed to. */
    private static final FeatureFlagsConfigsDispatcher CONFIGS = new FeatureFlagsConfigsDispatcher(Arrays.asList(
            () -> new FeatureFlagsConfigsUpdater(FeaturesFlagServiceLocator.INSTANCE.getFeatureFlagsConfigsProvider(),
                    FeaturesFlagServiceLocator.INSTANCE.getFeatureFlagsManager()),
            () -> new ExperimentsConfigHandler()::saveExperimentsLimit,
            () -> new NetworkInterceptionConfigParser(NetworkInterceptionServiceLocator.INSTANCE.getConfigurationProvider(),
                    new CrossPlatformConfigurationsProvider() {
                    }),
            ServiceLocator::getApmConfigurationProvider));
    private final FeaturesRequestBuilder service;
    private final Request.Callbacks callbacks;

    public FeaturesResponseCallback(FeaturesRequestBuilder service, Request.Callbacks callbacks) {
        this.service = service;
        this.callbacks = callbacks;
    }

    @Override
    public void onSucceeded(RequestResponse response) throws IOException {
        if (response.getResponseCode() == 200) {
            callbacks.onSucceeded(response.getResponseBody());
            try {
                CONFIGS.dispatchConfigs(new JSONObject(String.valueOf(response.getResponseBody())));
            } catch (JSONException e) {
                InstabugSDKLogger.logError("IBG-Core", "Features response is no JSON object", e);
            }
            IBGCoreEventPublisher.a(new IBGSdkCoreEvent.FeaturesFetched(String.valueOf(response.getResponseBody())));
            PoolProvider.postIOTask(() -> IBGCoreEventPublisher.a(IBGSdkCoreEvent.Features.Updated.INSTANCE));
        } else callbacks.onFailed(new IOException("Features request failed with " + response.getResponseCode()));
    }

    @Override
    public void onFailed(Throwable error) {
        callbacks.onFailed(error);
    }
}
