/*
 * Checks that the interceptor sends an OkHttp call to the host of the base URL it was given, while
 * the path and query are kept. A local server echoes back the request target it received, and the
 * test compares that echo with the original path and query.
 */
package com.veltaren.android.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostSelectionInterceptorTest {

    @Test
    public void requestsGoToTheOrganizationHostKeepingPathAndQuery() throws Exception {
        // Port 0 lets the system pick a free port, and the handler echoes the request target, for
        // example /api-2.0/me?fields=x.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().toString().getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            HostSelectionInterceptor interceptor = new HostSelectionInterceptor();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            // The base URL is set after the client is built, so the test relies on it being read
            // when the call runs.
            interceptor.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // The reserved .invalid host never resolves, so any response proves the host was
            // rewritten.
            Request request = new Request.Builder()
                    .url("http://organization.invalid:" + server.getAddress().getPort() + "/api-2.0/me?fields=x").build();
            try (Response response = client.newCall(request).execute()) {
                assertEquals("/api-2.0/me?fields=x", response.body().string());
            }
        } finally {
            // Stops the server at once, even when the assertion fails.
            server.stop(0);
        }
    }
}
