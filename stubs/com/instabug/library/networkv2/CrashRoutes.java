package com.instabug.library.networkv2;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK backend's crash reporting paths (part of {@link StandInServer}): POST /crashes
 * takes a crash (POST /crashes/anr an ANR) and answers its new id; POST /crashes/{id}/logs takes its
 * logs. While rateLimitSeconds is set, crashes and ANRs are refused with 429 and Retry-After; while rateLimitedIds is
 * set, a crash is taken but its id says it was rate limited ("ratelimited_...").
 */
public class CrashRoutes implements HttpHandler {
    public final List<JSONObject> crashes = new CopyOnWriteArrayList<>();
    public final List<JSONObject> anrs = new CopyOnWriteArrayList<>();
    public final List<String> logsOf = new CopyOnWriteArrayList<>();
    public volatile int rateLimitSeconds;
    public volatile boolean rateLimitedIds;
    public volatile int requestCount;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        requestCount++;
        String path = exchange.getRequestURI().getPath();
        try {
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            if (path.endsWith("/logs")) {
                logsOf.add(path.split("/")[2]);
                reply(exchange, 200, "{}");
            } else if (rateLimitSeconds > 0) {
                exchange.getResponseHeaders().add("Retry-After", String.valueOf(rateLimitSeconds));
                reply(exchange, 429, "{}");
            } else {
                List<JSONObject> list = path.endsWith("/anr") ? anrs : crashes;
                list.add(body);
                reply(exchange, 200, new JSONObject().put("id", (rateLimitedIds ? "ratelimited_" : "") + (list == anrs ? "anr-" : "crash-") + list.size()).toString());
            }
        } catch (Exception e) {
            reply(exchange, 400, "{}");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
