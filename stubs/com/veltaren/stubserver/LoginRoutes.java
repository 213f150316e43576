package com.veltaren.stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the business API stand-in (see BusinessApiServer): the consumer sign-in screen's paths,
 * answered from the server's data. Sign-up (form: fullname, email, password) adds a user and opens
 * a session, unless a field is blank, the e-mail is a user's already ("email_used") or its domain
 * belongs to a business account (seed key "business_email_domains": domain -> organization id,
 * "ufb_only_domain"). A password-reset request (JSON: email, upow) needs the day's proof of work
 * for its e-mail, as a login does; the reset e-mails asked for are kept.
 */
public class LoginRoutes {

    private final BusinessApiServer server;
    private final Map<String, Object> data;
    private final ObjectMapper mapper = new ObjectMapper();
    private final List<String> passwordResets = new ArrayList<>();

    LoginRoutes(BusinessApiServer server, Map<String, Object> data) {
        this.server = server;
        this.data = data;
    }

    /** The e-mail addresses a password-reset e-mail went to, in order. */
    public synchronized List<String> passwordResets() {
        return new ArrayList<>(passwordResets);
    }

    /** The reply to a request on these paths, or null for any other path. */
    Map.Entry<Integer, Object> route(String method, String[] parts, HttpExchange exchange) throws IOException {
        if (!method.equals("POST") || parts.length < 3 || !parts[0].equals("auth") || !parts[1].equals("udemy-auth")) {
            return null;
        }
        if (parts[2].equals("signup")) {
            return signUp(form(body(exchange)));
        }
        if (parts[2].equals("forgot-password")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> request = mapper.readValue(body(exchange), Map.class);
            String email = (String) request.get("email");
            if (!BusinessApiServer.isProofOfWork((String) request.get("upow"), email)) {
                return reply(403, error("Proof of work missing or wrong."));
            }
            passwordResets.add(email);
            return reply(204, null);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map.Entry<Integer, Object> signUp(Map<String, String> form) {
        String name = form.getOrDefault("fullname", "").trim();
        String email = form.getOrDefault("email", "").trim();
        String password = form.getOrDefault("password", "");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return reply(400, error("Enter your name, e-mail address and password."));
        }
        List<Map<String, Object>> users = (List<Map<String, Object>>) data.get("users");
        long lastId = 0;
        for (Map<String, Object> user : users) {
            if (email.equalsIgnoreCase(String.valueOf(user.get("email")))) {
                Map<String, Object> error = error("The email address has already been used.");
                error.put("email_used", true);
                return reply(400, error);
            }
            lastId = Math.max(lastId, ((Number) user.get("id")).longValue());
        }
        Map<String, Object> businessDomains = (Map<String, Object>) data.get("business_email_domains");
        if (businessDomains != null && businessDomains.containsKey(email.substring(email.indexOf('@') + 1).toLowerCase())) {
            Map<String, Object> error = error("Your company has a business account.");
            error.put("ufb_only_domain", true);
            return reply(400, error);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", lastId + 1);
        user.put("title", name);
        user.put("email", email);
        user.put("password", password);
        users.add(user);
        Map<String, Object> reply = new LinkedHashMap<>(user);
        reply.remove("password");
        reply.put("access_token", server.openSession(email));
        return reply(201, reply);
    }

    private static Map.Entry<Integer, Object> reply(int status, Object body) {
        return new AbstractMap.SimpleEntry<>(status, body);
    }

    private static Map<String, Object> error(String detail) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("detail", detail);
        return error;
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
