/*
 * Answers the course community requests whose path is courses/{numeric id}/ followed by
 * discussions, announcements, feedback, surveys or survey-answers, and returns null for any other
 * path so the caller can try other routes. Each such request needs a signed-in user whose
 * enrollments on the server include the course; only then does route dispatch on the third path
 * segment. Questions, answers, announcements and feedback are lists of maps in the shared data
 * map, which the constructor creates empty when absent, and a new record's id is one above the
 * highest id of its kind or the kind's fixed first id. Question and announcement listings are
 * sorted by descending id and paged by the page and page_size query values.
 */
package com.veltaren.stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The business API stand-in's paths of a course's community (part of BusinessApiServer, same
 * data): its Q&A questions ("discussions") and their answers ("discussion_replies"), the
 * instructors' announcements ("announcements"), the course survey ("surveys": course id ->
 * survey) with the learners' answers ("survey_answers") and the learners' course feedback
 * ("course_feedback"). What the app posts is
 * kept there and served from then on; only a question's or answer's author may change or delete it.
 */
public class DiscussionRoutes {

    /** What makes an answer hold a link, which is posted only once the learner accepts it. */
    private static final Pattern LINK = Pattern.compile("https?://|www\\.", Pattern.CASE_INSENSITIVE);

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Object> data;
    private final BusinessApiServer server;

    DiscussionRoutes(Map<String, Object> data, BusinessApiServer server) {
        this.data = data;
        this.server = server;
        for (String key : new String[]{"discussions", "discussion_replies", "announcements", "course_feedback"}) {
            data.putIfAbsent(key, new ArrayList<>());
        }
        data.putIfAbsent("surveys", new LinkedHashMap<>());
        data.putIfAbsent("survey_answers", new LinkedHashMap<>());
    }

    /** Records of one kind ("discussions", "discussion_replies", "announcements", "course_feedback"). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> records(String kind) {
        return (List<Map<String, Object>>) data.get(kind);
    }

    /** The survey answers the user gave in the course. */
    @SuppressWarnings("unchecked")
    public synchronized List<Object> surveyAnswers(long userId, long courseId) {
        Map<String, Object> byCourse = (Map<String, Object>) data.get("survey_answers");
        return (List<Object>) byCourse.computeIfAbsent(userId + "/" + courseId, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    BusinessApiServer.Reply route(String method, String[] parts, Map<String, String> query, HttpExchange exchange,
                                  Map<String, Object> user) throws IOException {
        boolean ofCourse = parts.length >= 3 && parts[0].equals("courses") && parts[1].matches("\\d+")
                && (parts[2].equals("discussions") || parts[2].equals("announcements") || parts[2].equals("feedback")
                || parts[2].equals("surveys") || parts[2].equals("survey-answers"));
        if (!ofCourse) {
            return null;
        }
        if (user == null) {
            return new BusinessApiServer.Reply(403, BusinessApiServer.error("Authentication required."));
        }
        long userId = ((Number) user.get("id")).longValue();
        long courseId = Long.parseLong(parts[1]);
        List<Object> enrolled = server.enrollments().get(String.valueOf(userId));
        if (enrolled == null || enrolled.stream().noneMatch(id -> ((Number) id).longValue() == courseId)) {
            return new BusinessApiServer.Reply(403, BusinessApiServer.error("You are not enrolled in this course."));
        }
        switch (parts[2]) {
            case "announcements":
                return method.equals("GET") ? page(ofCourse("announcements", courseId, null), query) : notAllowed();
            case "feedback":
                return feedback(method, parts, exchange, userId, courseId);
            case "surveys":
                return survey(userId, courseId);
            case "survey-answers":
                if (!method.equals("POST")) {
                    return notAllowed();
                }
                surveyAnswers(userId, courseId).addAll(mapper.readValue(BusinessApiServer.body(exchange), List.class));
                return new BusinessApiServer.Reply(201, null);
            default:
                return discussions(method, parts, query, exchange, user, courseId);
        }
    }

    // --- Q&A: questions and their answers ---

    @SuppressWarnings("unchecked")
    private BusinessApiServer.Reply discussions(String method, String[] parts, Map<String, String> query, HttpExchange exchange,
                                                Map<String, Object> user, long courseId) throws IOException {
        if (parts.length == 3) {
            if (method.equals("GET")) {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> discussion : ofCourse("discussions", courseId, query.get("lecture_id"))) {
                    found.add(served(discussion));
                }
                return page(found, query);
            }
            if (method.equals("POST")) {
                Map<String, String> form = BusinessApiServer.parse(BusinessApiServer.body(exchange));
                if (isBlank(form.get("title")) || isBlank(form.get("body"))) {
                    return new BusinessApiServer.Reply(400, BusinessApiServer.error("A question needs a title and a body."));
                }
                Map<String, Object> discussion = new LinkedHashMap<>();
                discussion.put("id", nextId("discussions", 4001));
                discussion.put("course_id", courseId);
                discussion.put("title", form.get("title"));
                discussion.put("body", form.get("body"));
                discussion.put("created", now());
                discussion.put("user", author(user));
                if ("lecture".equals(form.get("related_object_type"))) {
                    discussion.put("related_object_type", "lecture");
                    discussion.put("related_object_id", Long.parseLong(form.get("related_object_id")));
                }
                records("discussions").add(discussion);
                return new BusinessApiServer.Reply(201, served(discussion));
            }
            return notAllowed();
        }
        Map<String, Object> discussion = find("discussions", parts[3]);
        if (discussion == null || ((Number) discussion.get("course_id")).longValue() != courseId) {
            return new BusinessApiServer.Reply(404, BusinessApiServer.error("Not found."));
        }
        long discussionId = ((Number) discussion.get("id")).longValue();
        if (parts.length == 4) {
            if (!isAuthor(discussion, user)) {
                return new BusinessApiServer.Reply(403, BusinessApiServer.error("Only the asker may change the question."));
            }
            if (method.equals("PATCH")) {
                Map<String, String> form = BusinessApiServer.parse(BusinessApiServer.body(exchange));
                discussion.put("title", form.get("title"));
                discussion.put("body", form.get("body"));
                return new BusinessApiServer.Reply(200, served(discussion));
            }
            if (method.equals("DELETE")) {
                records("discussions").remove(discussion);
                records("discussion_replies").removeIf(reply -> ((Number) reply.get("discussion_id")).longValue() == discussionId);
                return new BusinessApiServer.Reply(204, null);
            }
            return notAllowed();
        }
        if (!parts[4].equals("replies")) {
            return new BusinessApiServer.Reply(404, BusinessApiServer.error("Not found."));
        }
        if (parts.length == 5 && method.equals("GET")) {
            List<Map<String, Object>> replies = replies(discussionId);
            int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
            return new BusinessApiServer.Reply(200, pageOf(replies.subList(0, Math.min(size, replies.size())), replies.size(), null));
        }
        if (parts.length == 5 && method.equals("POST")) {
            Map<String, String> form = BusinessApiServer.parse(BusinessApiServer.body(exchange));
            if (isBlank(form.get("body"))) {
                return new BusinessApiServer.Reply(400, BusinessApiServer.error("An answer needs a body."));
            }
            if (LINK.matcher(form.get("body")).find() && !"true".equals(form.get("accept_links"))) {
                Map<String, Object> refusal = BusinessApiServer.error("The answer holds links.");
                Map<String, Object> field = new LinkedHashMap<>();
                field.put("error_type", "external_url_forbidden");
                field.put("messages", List.of("Links are posted only once the learner accepts them."));
                refusal.put("body", List.of(field));
                return new BusinessApiServer.Reply(400, refusal);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("id", nextId("discussion_replies", 5001));
            reply.put("discussion_id", discussionId);
            reply.put("body", form.get("body"));
            reply.put("created", now());
            reply.put("user", author(user));
            records("discussion_replies").add(reply);
            return new BusinessApiServer.Reply(201, reply);
        }
        if (parts.length == 6 && method.equals("DELETE")) {
            Map<String, Object> reply = find("discussion_replies", parts[5]);
            if (reply == null || ((Number) reply.get("discussion_id")).longValue() != discussionId) {
                return new BusinessApiServer.Reply(404, BusinessApiServer.error("Not found."));
            }
            if (!isAuthor(reply, user)) {
                return new BusinessApiServer.Reply(403, BusinessApiServer.error("Only its author may delete the answer."));
            }
            records("discussion_replies").remove(reply);
            return new BusinessApiServer.Reply(204, null);
        }
        return notAllowed();
    }

    private List<Map<String, Object>> replies(long discussionId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> reply : records("discussion_replies")) {
            if (((Number) reply.get("discussion_id")).longValue() == discussionId) {
                found.add(reply);
            }
        }
        return found;
    }

    /** The question as served: with its number of answers. */
    private Map<String, Object> served(Map<String, Object> discussion) {
        Map<String, Object> served = new LinkedHashMap<>(discussion);
        served.put("num_replies", replies(((Number) discussion.get("id")).longValue()).size());
        return served;
    }

    // --- feedback and the survey ---

    private BusinessApiServer.Reply feedback(String method, String[] parts, HttpExchange exchange, long userId, long courseId)
            throws IOException {
        Map<String, String> form = BusinessApiServer.parse(BusinessApiServer.body(exchange));
        Map<String, Object> given = null;
        for (Map<String, Object> feedback : records("course_feedback")) {
            if (((Number) feedback.get("user_id")).longValue() == userId && ((Number) feedback.get("course_id")).longValue() == courseId) {
                given = feedback;
            }
        }
        if (parts.length == 3 && method.equals("POST")) {
            if (given != null) {
                return new BusinessApiServer.Reply(400, BusinessApiServer.error("Feedback already posted for this course."));
            }
            given = new LinkedHashMap<>();
            given.put("id", nextId("course_feedback", 7001));
            given.put("course_id", courseId);
            given.put("user_id", userId);
            records("course_feedback").add(given);
        } else if (parts.length != 4 || !method.equals("PUT") || given == null || !parts[3].equals(String.valueOf(given.get("id")))) {
            return new BusinessApiServer.Reply(404, BusinessApiServer.error("Not found."));
        }
        given.put("score", form.containsKey("score") ? Long.parseLong(form.get("score")) : null);
        given.put("comment", form.get("comment"));
        return new BusinessApiServer.Reply(parts.length == 3 ? 201 : 200, given);
    }

    @SuppressWarnings("unchecked")
    private BusinessApiServer.Reply survey(long userId, long courseId) {
        Object survey = ((Map<String, Object>) data.get("surveys")).get(String.valueOf(courseId));
        if (survey == null) {
            return new BusinessApiServer.Reply(404, BusinessApiServer.error("This course has no survey."));
        }
        Map<String, Object> container = new LinkedHashMap<>();
        container.put("survey", survey);
        container.put("user_answers", surveyAnswers(userId, courseId));
        // a survey runs for a week from each asking
        container.put("expiration", System.currentTimeMillis() + 7L * 24 * 60 * 60 * 1000);
        return new BusinessApiServer.Reply(200, container);
    }

    // --- helpers ---

    /** The course's records of a kind, newest first; with a lecture id, only those about that lecture. */
    private List<Map<String, Object>> ofCourse(String kind, long courseId, String lectureId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : records(kind)) {
            if (((Number) record.get("course_id")).longValue() == courseId
                    && (lectureId == null || lectureId.equals(String.valueOf(record.get("related_object_id"))))) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparingLong((Map<String, Object> record) -> ((Number) record.get("id")).longValue()).reversed());
        return found;
    }

    /** The page asked for (page 1 first), with the next page's address while more follow. */
    private static BusinessApiServer.Reply page(List<Map<String, Object>> all, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault("page_size", "12"));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        String next = to < all.size() ? "?page=" + (page + 1) + "&page_size=" + size : null;
        return new BusinessApiServer.Reply(200, pageOf(all.subList(from, to), all.size(), next));
    }

    private static Map<String, Object> pageOf(List<?> results, int count, String next) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("count", count);
        page.put("next", next);
        page.put("results", new ArrayList<>(results));
        return page;
    }

    private Map<String, Object> find(String kind, String id) {
        for (Map<String, Object> record : records(kind)) {
            if (id.equals(String.valueOf(record.get("id")))) {
                return record;
            }
        }
        return null;
    }

    private long nextId(String kind, long first) {
        long next = first;
        for (Map<String, Object> record : records(kind)) {
            next = Math.max(next, ((Number) record.get("id")).longValue() + 1);
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private static boolean isAuthor(Map<String, Object> record, Map<String, Object> user) {
        Map<String, Object> author = (Map<String, Object>) record.get("user");
        return author != null && String.valueOf(author.get("id")).equals(String.valueOf(user.get("id")));
    }

    private static Map<String, Object> author(Map<String, Object> user) {
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("id", user.get("id"));
        author.put("title", user.get("title"));
        return author;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static BusinessApiServer.Reply notAllowed() {
        return new BusinessApiServer.Reply(405, BusinessApiServer.error("Method not allowed."));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.US).format(new Date());
    }
}
