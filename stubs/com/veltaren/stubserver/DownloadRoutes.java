package com.veltaren.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The business API stand-in's media files (part of BusinessApiServer): GET /media/{name} answers
 * the bytes made for the tests for that name (the seed's lectures name their streams and files
 * so), a few tens of kilobytes so a download reports progress on its way.
 */
public final class DownloadRoutes {

    private DownloadRoutes() {
    }

    /** The media file's bytes: the same for a name on every call. */
    public static byte[] media(String name) {
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[40 * 1024 + seed.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (seed[i % seed.length] + i / seed.length);
        }
        return bytes;
    }

    /** The asset's download addresses on this server (the seed gives them as paths). */
    @SuppressWarnings("unchecked")
    static void servedFrom(String host, Map<String, Object> asset) {
        Map<String, List<String>> downloads = (Map<String, List<String>>) asset.get("download_urls");
        if (downloads != null) {
            for (List<String> urls : downloads.values()) {
                urls.replaceAll(url -> url.startsWith("/") ? host + url : url);
            }
        }
    }

    /** Answers a media path; false for any other path. */
    static boolean serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/media/") || !exchange.getRequestMethod().equals("GET")) {
            return false;
        }
        byte[] body = media(path.substring("/media/".length()));
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
        return true;
    }
}
