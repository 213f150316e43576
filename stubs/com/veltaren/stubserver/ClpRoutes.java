package com.veltaren.stubserver;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Part of the business API stand-in (see BusinessApiServer): course landing pages and enrolment,
 * answered from the server's data. Seed keys: "clp_courses" (courses reached by their id alone,
 * beside the searchable "courses"), "course_reviews" (course id -> reviews). A course is served
 * with is_user_subscribed for the signed-in user (seed key "enrollments"). Enrolling needs no
 * payment for a free course or one the user's organization offers (the organization of its
 * category, by "course_facets" and "categories"); any other course is enrolled in only with the
 * store's payment token for a course sold in the app, each token once.
 */
public class ClpRoutes {

    private final Map<String, Object> data;
    private final List<Map<String, Object>> payments = new ArrayList<>();

    ClpRoutes(Map<String, Object> data) {
        this.data = data;
    }

    /** The paid enrolments made: user, course and the payment's token, price and currency. */
    public List<Map<String, Object>> payments() {
        return payments;
    }

    /** The reply's status and body, or null when the path is not one of these. */
    @SuppressWarnings("unchecked")
    Map.Entry<Integer, Object> route(String method, String[] parts, Map<String, Object> user, Supplier<Map<String, String>> form) {
        if (parts[0].equals("courses") && user == null) {
            // Courses are refused without a session, as the main-screen routes answer.
            return null;
        }
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("courses")) {
            Map<String, Object> course = course(parts[1]);
            return course == null ? reply(404, error("Not found.")) : reply(200, served(course, user));
        }
        if (method.equals("GET") && parts.length == 3 && parts[0].equals("courses") && parts[2].equals("reviews")) {
            Map<String, Object> reviews = (Map<String, Object>) data.getOrDefault("course_reviews", new LinkedHashMap<>());
            List<Object> results = (List<Object>) reviews.getOrDefault(parts[1], new ArrayList<>());
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("count", results.size());
            list.put("next", null);
            list.put("results", results);
            return reply(200, list);
        }
        if (method.equals("POST") && parts.length == 3 && parts[0].equals("users") && parts[1].equals("me")
                && parts[2].equals("subscribed-courses")) {
            return user == null ? reply(403, error("Authentication required.")) : enroll(user, form.get());
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map.Entry<Integer, Object> enroll(Map<String, Object> user, Map<String, String> form) {
        Map<String, Object> course = course(String.valueOf(form.get("course_id")));
        if (course == null) {
            return reply(404, error("Not found."));
        }
        Map<String, List<Object>> enrollments = (Map<String, List<Object>>) data.get("enrollments");
        List<Object> ids = enrollments.computeIfAbsent(String.valueOf(user.get("id")), key -> new ArrayList<>());
        if (!isEnrolled(user, course)) {
            boolean free = !Boolean.TRUE.equals(course.get("is_paid"));
            if (!free && !isOffered(course, user.get("organization_id"))) {
                String token = form.get("payment_token");
                if (token == null || token.isEmpty()) {
                    return reply(402, error("Payment required."));
                }
                if (!Boolean.TRUE.equals(course.get("is_available_on_google_app"))) {
                    return reply(400, error("This course is not sold in the app."));
                }
                for (Map<String, Object> payment : payments) {
                    if (token.equals(payment.get("payment_token"))) {
                        return reply(409, error("This payment was used already."));
                    }
                }
                Map<String, Object> payment = new LinkedHashMap<>(form);
                payment.put("user_id", user.get("id"));
                payments.add(payment);
            }
            ids.add(((Number) course.get("id")).intValue());
        }
        return reply(201, served(course, user));
    }

    @SuppressWarnings("unchecked")
    private boolean isOffered(Map<String, Object> course, Object organizationId) {
        Map<String, Map<String, Object>> facets = (Map<String, Map<String, Object>>) data.get("course_facets");
        Map<String, Object> facet = facets.getOrDefault(String.valueOf(course.get("id")), new LinkedHashMap<>());
        for (Map<String, Object> category : (List<Map<String, Object>>) data.get("categories")) {
            if (String.valueOf(category.get("id")).equals(String.valueOf(facet.get("category_id")))) {
                return String.valueOf(category.get("organization_id")).equals(String.valueOf(organizationId));
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean isEnrolled(Map<String, Object> user, Map<String, Object> course) {
        if (user == null) {
            return false;
        }
        List<Object> ids = ((Map<String, List<Object>>) data.get("enrollments")).get(String.valueOf(user.get("id")));
        for (Object id : ids == null ? new ArrayList<>() : ids) {
            if (String.valueOf(id).equals(String.valueOf(course.get("id")))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> served(Map<String, Object> course, Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(course);
        copy.put("is_user_subscribed", isEnrolled(user, course));
        return copy;
    }

    /** By id or published title, among the searchable courses and those reached by id. */
    @SuppressWarnings("unchecked")
    Map<String, Object> course(String id) {
        for (String key : new String[]{"courses", "clp_courses"}) {
            for (Map<String, Object> course : (List<Map<String, Object>>) data.getOrDefault(key, new ArrayList<>())) {
                if (id.equals(String.valueOf(course.get("id"))) || id.equals(course.get("published_title"))) {
                    return course;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> error(String detail) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("detail", detail);
        return error;
    }

    private static Map.Entry<Integer, Object> reply(int status, Object body) {
        return new AbstractMap.SimpleEntry<>(status, body);
    }
}
