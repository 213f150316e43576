package com.instabug.library.networkv2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;
import com.instabug.library.networkv2.request.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the SDK's network manager: sends a request to baseUrl on the calling thread and
 * hands every answer to onSucceeded, an I/O failure (or no network) and a 429 (as RateLimitedException
 * with its Retry-After seconds) to onFailed. Coming back online is published as NetworkActivated.
 */
public class NetworkManager {
    /** Where requests go: the host's setting (the stand-in server on this machine in tests). */
    public static volatile String baseUrl = "http://localhost:8080";
    private static volatile boolean online = true;

    /** Network change: keeps whether the device has a connected network. */
    public static void onNetworkChanged(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean wasOnline = online;
        online = info != null && info.isConnected();
        if (online && !wasOnline) IBGCoreEventPublisher.a(IBGSdkCoreEvent.NetworkActivated.INSTANCE);
    }

    public static boolean isOnline() {
        return online;
    }

    public void doRequest(String feature, int type, Request request, Request.Callbacks callbacks) {
        try {
            if (!online) throw new IOException("No network");
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + request.endpoint).openConnection();
            connection.setRequestMethod(request.method);
            for (Map.Entry<String, String> header : request.headers.entrySet())
                connection.setRequestProperty(header.getKey(), header.getValue());
            if (request.body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.getOutputStream().write(request.body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code == 429) {
                callbacks.onFailed(new RateLimitedException(connection.getHeaderFieldInt("Retry-After", 0)));
                return;
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
                if (header.getKey() != null) headers.put(header.getKey(), header.getValue().get(0));
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = null;
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                in.close();
                body = out.size() == 0 ? null : out.toString(StandardCharsets.UTF_8.name());
            }
            callbacks.onSucceeded(new RequestResponse(code, headers, body));
        } catch (IOException e) {
            callbacks.onFailed(e);
        }
    }
}
