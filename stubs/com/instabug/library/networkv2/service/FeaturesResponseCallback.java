package com.instabug.library.networkv2.service;

import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;

import java.io.IOException;

/** Stand-in for the SDK's features response handling: a 200 body goes on, anything else fails. */
public class FeaturesResponseCallback implements Request.Callbacks<RequestResponse, Throwable> {
    private final FeaturesRequestBuilder service;
    private final Request.Callbacks callbacks;

    public FeaturesResponseCallback(FeaturesRequestBuilder service, Request.Callbacks callbacks) {
        this.service = service;
        this.callbacks = callbacks;
    }

    @Override
    public void onSucceeded(RequestResponse response) throws IOException {
        if (response.getResponseCode() == 200) callbacks.onSucceeded(response.getResponseBody());
        else callbacks.onFailed(new IOException("Features request failed with " + response.getResponseCode()));
    }

    @Override
    public void onFailed(Throwable error) {
        callbacks.onFailed(error);
    }
}
