package com.veltaren.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The business API stand-in's lecture media (part of BusinessApiServer, same data): the files a
 * lecture's asset names (seed key "media": "files" maps a served path to a file in media/ beside
 * this class, "captions" gives each asset id its caption tracks). Served addresses carry a token,
 * as the real media addresses carry their signature; an expired token is refused with 401.
 */
public class VideoRoutes {

    private final Map<String, Object> media;
    private final Path folder = BusinessApiServer.DEFAULT_SEED.getParent().resolve("media");
    private final Set<String> expired = new HashSet<>();
    private int issued;
    private int refused;

    @SuppressWarnings("unchecked")
    VideoRoutes(Map<String, Object> data) {
        media = (Map<String, Object>) data.computeIfAbsent("media", k -> new LinkedHashMap<>());
    }

    /** Every media address handed out so far expires: requests with it get 401 from then on. */
    public synchronized void expireAddresses() {
        for (int token = 1; token <= issued; token++) {
            expired.add(String.valueOf(token));
        }
    }

    /** Whether the path is one of the lecture media files it serves. */
    @SuppressWarnings("unchecked")
    synchronized boolean serves(String path) {
        return ((Map<String, Object>) media.getOrDefault("files", new LinkedHashMap<>())).containsKey(path);
    }

    /** How many requests came with an expired address. */
    public synchronized int refused() {
        return refused;
    }

    /** Gives the served asset its media sources' and captions' addresses on this server. */
    @SuppressWarnings("unchecked")
    synchronized void address(String host, Map<String, Object> asset) {
        for (Map<String, Object> source : (List<Map<String, Object>>) asset.getOrDefault("media_sources", new ArrayList<>())) {
            source.put("src", host + source.get("src") + "?token=" + (++issued));
        }
        Map<String, Object> captions = (Map<String, Object>) media.getOrDefault("captions", new LinkedHashMap<>());
        List<Map<String, Object>> tracks = new ArrayList<>();
        for (Map<String, Object> caption : (List<Map<String, Object>>) captions.getOrDefault(String.valueOf(asset.get("id")), new ArrayList<>())) {
            Map<String, Object> track = new LinkedHashMap<>(caption);
            track.put("url", host + caption.get("url"));
            tracks.add(track);
        }
        asset.put("captions", tracks);
    }

    /** Answers a request for a media path, from the start or from a "Range: bytes=N-" offset. */
    @SuppressWarnings("unchecked")
    synchronized void serve(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String token = BusinessApiServer.parse(query).get("token");
        Object file = ((Map<String, Object>) media.getOrDefault("files", new LinkedHashMap<>())).get(exchange.getRequestURI().getPath());
        if (token != null && expired.contains(token)) {
            refused++;
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(folder.resolve(String.valueOf(file)));
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(range == null ? 200 : 206, bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, bytes.length - from);
        }
    }
}
