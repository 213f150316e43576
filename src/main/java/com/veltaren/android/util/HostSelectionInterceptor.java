package com.veltaren.android.util;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites the scheme, host and port of every request to the configured base url.
 */

public final class HostSelectionInterceptor implements Interceptor {
    private String scheme;
    private String host;
    private int port;

    public void setBaseUrl(final String baseUrl) {
        // HttpUrl.parse returns null for an unparseable URL, so a bad base URL throws here and
        // leaves the old scheme and host in place.
        final HttpUrl newBaseUrl = HttpUrl.parse(baseUrl);
        this.scheme = newBaseUrl.scheme();
        this.host = newBaseUrl.host();
        this.port = newBaseUrl.port();
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request request = chain.request();

        // Until setBaseUrl is called, requests pass through unchanged. Afterwards only scheme, host
        // and port change; path and query are kept.
        if (this.scheme != null && this.host != null) {
            final HttpUrl newUrl = request.url().newBuilder()
                    .scheme(this.scheme)
                    .host(this.host)
                    .port(this.port)
                    .build();
            request = request.newBuilder()
                    .url(newUrl)
                    .build();
        }

        return chain.proceed(request);
    }
}
