package com.instabug.featuresrequest.network.service;

import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;

import java.io.IOException;

/**
 * Stand-in for the SDK's feature-requests service: POSTs a new request to the backend
 * (NetworkManager.baseUrl + /feature_requests) on the calling thread; a 2xx answer succeeds, any other
 * fails; offline it tells onNoNetwork and sends nothing.
 */
public class FeatureRequestsService {
    private static final FeatureRequestsService INSTANCE = new FeatureRequestsService();
    private final NetworkManager networkManager = new NetworkManager();

    public static FeatureRequestsService getInstance() {
        return INSTANCE;
    }

    public void sendFeatureRequest(FeatureRequest featureRequest, Request.Callbacks<Boolean, Throwable> callbacks) {
        if (!NetworkManager.isOnline()) {
            callbacks.onNoNetwork();
            return;
        }
        Request request = new Request("POST", "/feature_requests");
        try {
            request.body = featureRequest.toJson().toString();
        } catch (org.json.JSONException e) {
            callbacks.onFailed(e);
            return;
        }
        networkManager.doRequest("FEATURES_REQUEST", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void onSucceeded(RequestResponse response) throws IOException {
                int code = response.getResponseCode();
                if (code >= 200 && code < 300) callbacks.onSucceeded(true);
                else callbacks.onFailed(new IOException("Feature request refused: HTTP " + code));
            }

            @Override
            public void onFailed(Throwable error) {
                callbacks.onFailed(error);
            }
        });
    }
}
