package com.instabug.library.networkv2;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the SDK's backend on this machine (com.sun.net.httpserver): GET /features gives the
 * features set for the app, GET /first_seen when the server first saw the device ("device-id")
 * with the asked app version, GET /user_attributes the user's attributes with their hash in
 * "If-Match" and a ttl (304 when the caller's If-Match is still current), POST /feature_requests
 * keeps a new feature request (400 without a title) and answers its id. Point
 * NetworkManager.baseUrl at url().
 */
public class StandInServer {
    private final HttpServer server;
    private final Map<String, Long> firstSeen = new HashMap<>();
    private final Map<String, String> userAttributes = new TreeMap<>();
    private volatile JSONObject features = new JSONObject();
    private volatile long userAttributesTtlSeconds;
    public volatile int requestCount;
    /** Crash reporting's paths: crashes, their logs and ANRs. */
    public final CrashRoutes crashes = new CrashRoutes();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/features", exchange -> reply(exchange, 200, features.toString(), null));
        server.createContext("/first_seen", this::firstSeen);
        server.createContext("/user_attributes", this::userAttributes);
        server.createContext("/feature_requests", this::featureRequest);
        server.createContext("/crashes", crashes);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void setFeatures(JSONObject features) {
        this.features = features;
    }

    public synchronized void putUserAttribute(String key, String value, long ttlSeconds) {
        userAttributes.put(key, value);
        userAttributesTtlSeconds = ttlSeconds;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void firstSeen(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestHeaders().getFirst("device-id") + "|" + exchange.getRequestURI().getQuery();
        Long time = firstSeen.get(key);
        if (time == null) firstSeen.put(key, time = System.currentTimeMillis());
        reply(exchange, 200, "{\"first_seen\":" + time + "}", null);
    }

    private synchronized void userAttributes(HttpExchange exchange) throws IOException {
        JSONObject attributes = new JSONObject(userAttributes);
        String hash = Integer.toHexString(attributes.toString().hashCode());
        if (hash.equals(exchange.getRequestHeaders().getFirst("If-Match"))) {
            reply(exchange, 304, null, hash);
            return;
        }
        String body = "{\"ttl\":" + userAttributesTtlSeconds + ",\"attributes\":" + attributes + "}";
        reply(exchange, 200, body, hash);
    }

    // Feature requests: the requests received, in order
    public final java.util.List<JSONObject> featureRequests = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private synchronized void featureRequest(HttpExchange exchange) throws IOException {
        JSONObject request;
        try {
            request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            request = new JSONObject();
        }
        if (!"POST".equals(exchange.getRequestMethod()) || request.optString("title").trim().isEmpty()) {
            reply(exchange, 400, "{\"error\":\"title required\"}", null);
            return;
        }
        featureRequests.add(request);
        reply(exchange, 200, "{\"id\":" + featureRequests.size() + "}", null);
    }

    private void reply(HttpExchange exchange, int code, String body, String hash) throws IOException {
        requestCount++;
        if (hash != null) exchange.getResponseHeaders().add("If-Match", hash);
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body == null ? -1 : bytes.length);
        if (body != null) exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
