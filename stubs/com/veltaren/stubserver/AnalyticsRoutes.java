package com.veltaren.stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The business API stand-in's experiment, remote-variable and tracking paths: experiment
 * assignments (seed key "experiment_assignments", served by BusinessApiServer) and the remote
 * variables of every user (seed key "remote_variables") as stored, and every event the app posts
 * under visits/me/ recorded in order of arrival.
 */
public class AnalyticsRoutes {

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Object> data;
    /** Events by kind (the path under visits/me/, e.g. "mobile-events"), each as posted. */
    private final Map<String, List<Map<String, Object>>> events = new LinkedHashMap<>();

    AnalyticsRoutes(Map<String, Object> data) {
        this.data = data;
    }

    /** The reply to a request on one of these paths, or null when the path is another's. */
    @SuppressWarnings("unchecked")
    synchronized BusinessApiServer.Reply route(String method, String[] parts, HttpExchange exchange) throws IOException {
        if (method.equals("POST") && parts.length >= 3 && parts[0].equals("visits") && parts[1].equals("me")) {
            String kind = String.join("/", Arrays.copyOfRange(parts, 2, parts.length));
            try (InputStream in = exchange.getRequestBody()) {
                events.computeIfAbsent(kind, k -> new ArrayList<>()).add(mapper.readValue(in, Map.class));
            }
            return new BusinessApiServer.Reply(201, null);
        }
        if (method.equals("GET") && parts.length == 1 && parts[0].equals("remote-variables")) {
            return new BusinessApiServer.Reply(200, remoteVariables());
        }
        return null;
    }

    /** The events of one kind posted so far, oldest first. */
    public synchronized List<Map<String, Object>> events(String kind) {
        return new ArrayList<>(events.getOrDefault(kind, new ArrayList<>()));
    }

    /** The remote variables served to every user; changes to it are served from then on. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> remoteVariables() {
        return (Map<String, Object>) data.computeIfAbsent("remote_variables", k -> new LinkedHashMap<>());
    }

    /** The experiment sets by key ("mob", "and"); changes to them are served from then on. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Map<String, Object>> experimentAssignments() {
        return (Map<String, Map<String, Object>>) data.get("experiment_assignments");
    }
}
