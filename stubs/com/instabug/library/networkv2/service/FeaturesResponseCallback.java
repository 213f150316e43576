package com.instabug.library.networkv2.service;

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.threading.PoolProvider;

import java.io.IOException;

/**
 * Stand-in for the SDK's features response handling: a 200 body goes on and is published to the
 * core's subscribers (FeaturesFetched, then Features.Updated after the IO tasks posted before it), anything else fails.
 */
public class FeaturesResponseCallback implements Request.Callbacks<RequestResponse, Throwable> {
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
            IBGCoreEventPublisher.a(new IBGSdkCoreEvent.FeaturesFetched(String.valueOf(response.getResponseBody())));
            PoolProvider.postIOTask(() -> IBGCoreEventPublisher.a(IBGSdkCoreEvent.Features.Updated.INSTANCE));
        } else callbacks.onFailed(new IOException("Features request failed with " + response.getResponseCode()));
    }

    @Override
    public void onFailed(Throwable error) {
        callbacks.onFailed(error);
    }
}
