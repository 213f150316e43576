package com.instabug.library.networkv2.request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the SDK's request: method, endpoint path (with query), headers and body. */
public class Request {
    public final String method;
    public final String endpoint;
    public final Map<String, String> headers = new HashMap<>();
    /** The JSON body sent with the request, or null. */
    public String body;

    public Request(String method, String endpoint) {
        this.method = method;
        this.endpoint = endpoint;
    }

    /** Stand-in for the SDK's request callbacks. */
    public interface Callbacks<T, E> {
        void onSucceeded(T response) throws IOException;

        void onFailed(E error);

        /** Offline, nothing was sent (feature requests): services that check the network first tell it. */
        default void onNoNetwork() {
        }
    }
}
