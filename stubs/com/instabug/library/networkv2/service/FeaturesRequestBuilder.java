package com.instabug.library.networkv2.service;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.request.Request;

import org.json.JSONException;

/** Stand-in for the SDK's features service: builds the enabled-features request. */
public class FeaturesRequestBuilder {
    public final NetworkManager networkManager;

    public FeaturesRequestBuilder(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    public static Request buildFeaturesRequest() throws JSONException {
        return new Request("GET", "/features");
    }
}
