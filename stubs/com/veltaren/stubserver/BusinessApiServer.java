package com.veltaren.stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the business API server the app talks to (not available here): a small HTTP
 * server on localhost that loads its organizations and users from seed.json beside this file,
 * keeps them in memory and changes them as requests come (sign-ins open sessions, reminder
 * e-mails are queued, terms-of-service answers are stored). Paths are those of the app's API
 * clients under /api-2.0/; any other request (such as the connectivity probe) gets an empty 200.
 */
public class BusinessApiServer {

    public static final Path DEFAULT_SEED = Paths.get("stubs", "com", "veltaren", "stubserver", "seed.json");

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    private final List<Map<String, Object>> reminderEmails = new ArrayList<>();
    private final AnalyticsRoutes analyticsRoutes;
    private HttpServer server;
    /** Course search and categories. */
    public final DiscoveryRoutes discovery;
    /** Course landing pages and enrolment. */
    public final ClpRoutes landing;
    /** Consumer sign-up and password reset. */
    public final LoginRoutes login;

    @SuppressWarnings("unchecked")
    public BusinessApiServer(Path seed) throws IOException {
        data = mapper.readValue(Files.readAllBytes(seed), Map.class);
        analyticsRoutes = new AnalyticsRoutes(data);
        discovery = new DiscoveryRoutes(data);
        landing = new ClpRoutes(data);
        login = new LoginRoutes(this, data);
    }

    private CourseTakingRoutes courseTaking;

    /** The course-taking paths and what the app left there. */
    public synchronized CourseTakingRoutes courseTaking() {
        if (courseTaking == null) {
            courseTaking = new CourseTakingRoutes(data, this);
        }
        return courseTaking;
    }

    private VideoRoutes video;

    /** The lecture media paths and their addresses. */
    public synchronized VideoRoutes video() {
        if (video == null) {
            video = new VideoRoutes(data);
        }
        return video;
    }

    private DiscussionRoutes discussions;

    /** The course community's paths (Q&A, announcements, survey, feedback) and what the app left there. */
    public synchronized DiscussionRoutes discussions() {
        if (discussions == null) {
            discussions = new DiscussionRoutes(data, this);
        }
        return discussions;
    }

    /** Starts on a free port of 127.0.0.1. */
    public BusinessApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.createContext(NonVideoLectureRoutes.FILES, NonVideoLectureRoutes::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's address, e.g. http://127.0.0.1:45123 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The organization with this identifier, as stored; changes to it are served from then on. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> organization(String identifier) {
        for (Map<String, Object> organization : (List<Map<String, Object>>) data.get("organizations")) {
            if (identifier.equals(organization.get("identifier"))) {
                return organization;
            }
        }
        return null;
    }

    /** Opens a session for the user with this e-mail, as a sign-in would, and returns its token. */
    @SuppressWarnings("unchecked")
    public synchronized String openSession(String email) {
        for (Map<String, Object> user : (List<Map<String, Object>>) data.get("users")) {
            if (email.equals(user.get("email"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                return token;
            }
        }
        return null;
    }

    /** The experiment, remote-variable and tracking paths, with what they recorded. */
    public AnalyticsRoutes analytics() {
        return analyticsRoutes;
    }

    /** What each user said about their work (GraphQL learning goal), by user id; changes to it are served from then on. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Map<String, Object>> userOccupations() {
        return (Map<String, Map<String, Object>>) data.get("user_occupations");
    }

    /** The learning-path items users completed, as recorded ({"user_id", "item_id"}). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> learningPathCompletions() {
        return new ArrayList<>((List<Map<String, Object>>) data.get("learning_path_completions"));
    }

    public synchronized List<Map<String, Object>> reminderEmails() {
        return new ArrayList<>(reminderEmails);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (video().serves(exchange.getRequestURI().getPath())) {
            video().serve(exchange);
            return;
        }
        if (DownloadRoutes.serve(exchange)) {
            return;
        }
        try {
            Reply reply;
            synchronized (this) {
                reply = route(exchange);
            }
            byte[] body = reply.body == null ? new byte[0] : mapper.writeValueAsBytes(reply.body);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    @SuppressWarnings("unchecked")
    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (method.equals("POST") && path.startsWith("/api/graphql/")) {
            Map<String, Object> user = sessions.get(bearer(exchange));
            return user == null ? new Reply(403, error("Authentication required."))
                    : new Reply(200, LearningRoutes.answer(data, user, mapper.readValue(body(exchange), Map.class)));
        }
        if (!path.startsWith("/api-2.0/")) {
            return new Reply(200, null);
        }
        String[] parts = path.substring("/api-2.0/".length()).split("/");
        Map<String, Object> user = sessions.get(bearer(exchange));
        Reply discussionReply = discussions().route(method, parts, query, exchange, user);
        if (discussionReply != null) {
            return discussionReply;
        }
        Reply courseTakingReply = courseTaking().route(method, parts, exchange, user);
        if (courseTakingReply != null) {
            return courseTakingReply;
        }
        Reply analyticsReply = analyticsRoutes.route(method, parts, exchange);
        if (analyticsReply != null) {
            return analyticsReply;
        }
        Map.Entry<Integer, Object> landingReply = landing.route(method, parts, user, () -> {
            try {
                return parse(body(exchange));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        if (landingReply != null) {
            return new Reply(landingReply.getKey(), landingReply.getValue());
        }
        if (method.equals("POST") && parts[0].equals("learning-path-items") && parts.length >= 3) {
            return user == null ? new Reply(403, error("Authentication required.")) : new Reply(201, LearningRoutes.completeItem(data, user, parts[1]));
        }
        Reply mainScreenReply = routeMainScreen(method, parts, query, user);
        if (mainScreenReply != null) {
            return mainScreenReply;
        }
        Map.Entry<Integer, Object> discoveryReply = discovery.route(method, parts, query);
        if (discoveryReply != null) {
            return new Reply(discoveryReply.getKey(), discoveryReply.getValue());
        }
        Map.Entry<Integer, Object> loginReply = login.route(method, parts, exchange);
        if (loginReply != null) {
            return new Reply(loginReply.getKey(), loginReply.getValue());
        }

        if (method.equals("GET") && parts[0].equals("organizations") && parts.length == 1) {
            List<Map<String, Object>> found = new ArrayList<>();
            Map<String, Object> organization = organization(String.valueOf(query.get("identifier")));
            if (organization != null) {
                Map<String, Object> copy = new LinkedHashMap<>(organization);
                copy.remove("brand_settings");
                // The organization is served from this same server, unless its record names another address.
                copy.putIfAbsent("domain", exchange.getRequestHeaders().getFirst("Host"));
                found.add(copy);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("count", found.size());
            list.put("results", found);
            return new Reply(200, list);
        }
        if (method.equals("GET") && parts[0].equals("organizations") && parts.length == 3 && parts[2].equals("brand-settings")) {
            for (Map<String, Object> organization : (List<Map<String, Object>>) data.get("organizations")) {
                if (parts[1].equals(String.valueOf(organization.get("id")))) {
                    return new Reply(200, organization.get("brand_settings"));
                }
            }
            return new Reply(404, error("Not found."));
        }
        if (method.equals("POST") && path.startsWith("/api-2.0/auth/udemy-auth/login")) {
            Map<String, String> form = parse(body(exchange));
            if (form.containsKey("upow") && !isProofOfWork(form.get("upow"), form.get("email"))) {
                return new Reply(403, error("Proof of work missing or wrong."));
            }
            // An address matches whatever its case, as at sign-up; a learner of two organizations has an account in each,
            // and the session is the account whose password was given.
            for (Map<String, Object> candidate : (List<Map<String, Object>>) data.get("users")) {
                if (String.valueOf(candidate.get("email")).equalsIgnoreCase(form.get("email")) && candidate.get("password").equals(form.get("password"))) {
                    Map<String, Object> reply = publicUser(candidate);
                    String token = UUID.randomUUID().toString();
                    sessions.put(token, candidate);
                    reply.put("access_token", token);
                    return new Reply(200, reply);
                }
            }
            return new Reply(400, error("Invalid credentials."));
        }
        if (method.equals("GET") && path.startsWith("/api-2.0/users/me/terms-of-service")) {
            return user == null ? new Reply(403, error("Authentication required.")) : new Reply(200, data.get("terms_of_service"));
        }
        if (method.equals("PUT") && path.startsWith("/api-2.0/users/me/terms-of-service")) {
            if (user == null) {
                return new Reply(403, error("Authentication required."));
            }
            data.put("terms_of_service", mapper.readValue(body(exchange), Map.class));
            return new Reply(200, data.get("terms_of_service"));
        }
        if (method.equals("GET") && path.startsWith("/api-2.0/users/me")) {
            return user == null ? new Reply(403, error("Authentication required.")) : new Reply(200, publicUser(user));
        }
        if (method.equals("GET") && path.startsWith("/api-2.0/experiments/assignments")) {
            return new Reply(200, data.get("experiment_assignments"));
        }
        if (method.equals("POST") && path.startsWith("/api-2.0/reminder-emails")) {
            Map<String, Object> email = new LinkedHashMap<>(parse(body(exchange)));
            reminderEmails.add(email);
            return new Reply(201, email);
        }
        return new Reply(404, error("Not found."));
    }

    // --- Sign-in: the e-mail login's proof of work, sessions ended on the server's side ---

    /** Ends the session as the server would (expired or revoked): its token is refused from then on. */
    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    /** The key the app signs its login proof of work with (its application id). */
    static final String APP_ID = "com.veltaren.android.ufb";

    /**
     * A proof is today's date (yyyyMMdd) followed by letters such that the HMAC-SHA256 of
     * e-mail + proof under the app's key starts with two zero bytes.
     */
    static boolean isProofOfWork(String upow, String email) {
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        if (upow == null || email == null || !upow.startsWith(today) || upow.length() == today.length()) {
            return false;
        }
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(APP_ID.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal((email + upow).getBytes(StandardCharsets.UTF_8));
            return hash[0] == 0 && hash[1] == 0;
        } catch (java.security.GeneralSecurityException e) {
            return false;
        }
    }

    // Main screen and courses: the signed-in user's courses (seed key "enrollments": user id ->
    // course ids), single courses (seed key "courses") and the courses recommended beside one.

    /** The stored terms-of-service answer, e.g. {"status": "accepted"}; changes to it are served from then on. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> termsOfService() {
        return (Map<String, Object>) data.get("terms_of_service");
    }

    /** The users ({"id", "title", "email", "password", "organization_id"}); those added are served from then on. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> users() {
        return (List<Map<String, Object>>) data.get("users");
    }

    /** The course ids of each user, by user id; changes to it are served from then on. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, List<Object>> enrollments() {
        return (Map<String, List<Object>>) data.get("enrollments");
    }

    @SuppressWarnings("unchecked")
    private Reply routeMainScreen(String method, String[] parts, Map<String, String> query, Map<String, Object> user) {
        if (!method.equals("GET")) {
            return null;
        }
        if (parts[0].equals("courses") && user == null) {
            return new Reply(403, error("Authentication required."));
        }
        if (parts.length >= 3 && parts[0].equals("users") && parts[1].equals("me") && parts[2].equals("subscribed-courses")) {
            if (user == null) {
                return new Reply(403, error("Authentication required."));
            }
            List<Object> ids = enrollments().get(String.valueOf(user.get("id")));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object id : ids == null ? new ArrayList<>() : ids) {
                found.add(course(String.valueOf(id)));
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("count", found.size());
            list.put("next", null);
            list.put("results", found);
            return new Reply(200, list);
        }
        if (parts.length == 3 && parts[0].equals("courses") && parts[2].equals("discovery-units")) {
            // Courses recommended beside a course: the other courses the user's organization offers, up to the page size.
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> course : (List<Map<String, Object>>) data.get("courses")) {
                if (!parts[1].equals(String.valueOf(course.get("id"))) && others.size() < Integer.parseInt(query.getOrDefault("page_size", "12"))
                        && discovery.isOffered(String.valueOf(user.get("organization_id")), discovery.facets().getOrDefault(String.valueOf(course.get("id")), new LinkedHashMap<>()))) {
                    others.add(course);
                }
            }
            Map<String, Object> unit = new LinkedHashMap<>();
            unit.put("items", others);
            return new Reply(200, unit);
        }
        if (parts.length == 2 && parts[0].equals("courses")) {
            Map<String, Object> course = course(parts[1]);
            return course == null ? new Reply(404, error("Not found.")) : new Reply(200, course);
        }
        return null;
    }

    Map<String, Object> course(String id) {
        // By id, or by published title; the courses reached by id alone (enrolled from their landing page) too.
        return landing.course(id);
    }

    private static Map<String, Object> publicUser(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        copy.remove("organization_id");
        return copy;
    }

    static Map<String, Object> error(String detail) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("detail", detail);
        return error;
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }
}
