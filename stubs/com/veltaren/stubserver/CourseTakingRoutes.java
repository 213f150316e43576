package com.veltaren.stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The business API stand-in's course-taking paths (part of BusinessApiServer, same data): the
 * enrolled user's course, its curriculum (seed key "curricula": course id -> items), single
 * lectures and their resources, the user's progress (completed lectures, viewed lectures,
 * progress logs), course access, notes, and the "More" actions: favourite, archive, unenroll.
 * What the app sends is kept per user under "course_state" (user id -> course id -> state).
 */
public class CourseTakingRoutes {

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Object> data;
    private final BusinessApiServer server;
    /** Note ids are the server's, one sequence for every user and course. */
    private long lastNoteId;

    CourseTakingRoutes(Map<String, Object> data, BusinessApiServer server) {
        this.data = data;
        this.server = server;
        data.putIfAbsent("course_state", new LinkedHashMap<>());
        data.putIfAbsent("curricula", new LinkedHashMap<>());
    }

    /** The state the app left for the user's course: completed, viewed, favorite_time, archive_time, last_accessed, notes ... */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> state(long userId, long courseId) {
        Map<String, Object> users = (Map<String, Object>) data.get("course_state");
        Map<String, Object> courses = (Map<String, Object>) users.computeIfAbsent(String.valueOf(userId), k -> new LinkedHashMap<>());
        Map<String, Object> state = (Map<String, Object>) courses.computeIfAbsent(String.valueOf(courseId), k -> new LinkedHashMap<>());
        state.putIfAbsent("completed", new ArrayList<>());
        state.putIfAbsent("viewed", new ArrayList<>());
        state.putIfAbsent("progress_logs", new ArrayList<>());
        state.putIfAbsent("notes", new ArrayList<>());
        return state;
    }

    /** The curriculum items of the course, as served; changes to them are served from then on. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> curriculum(long courseId) {
        Map<String, Object> curricula = (Map<String, Object>) data.get("curricula");
        return (List<Map<String, Object>>) curricula.computeIfAbsent(String.valueOf(courseId), k -> new ArrayList<>());
    }

    /** The catalogue's courses; a course added here is served from then on. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> courses() {
        return (List<Map<String, Object>>) data.get("courses");
    }

    @SuppressWarnings("unchecked")
    BusinessApiServer.Reply route(String method, String[] parts, HttpExchange exchange, Map<String, Object> user) throws IOException {
        boolean subscribed = parts.length >= 4 && parts[0].equals("users") && parts[1].equals("me") && parts[2].equals("subscribed-courses");
        boolean curriculum = parts.length == 3 && parts[0].equals("courses") && parts[2].equals("subscriber-curriculum-items");
        boolean favorites = parts.length >= 3 && parts[0].equals("users") && parts[2].equals("favorited-courses");
        boolean archive = parts.length >= 3 && parts[0].equals("users") && parts[2].equals("archived-courses");
        boolean survey = parts.length == 3 && parts[0].equals("courses") && parts[2].startsWith("survey");
        if (!subscribed && !curriculum && !favorites && !archive && !survey) {
            return null;
        }
        if (user == null) {
            return new BusinessApiServer.Reply(403, BusinessApiServer.error("Authentication required."));
        }
        long userId = ((Number) user.get("id")).longValue();
        if (survey) {
            return new BusinessApiServer.Reply(404, BusinessApiServer.error("This course has no survey."));
        }
        if (favorites || archive) {
            String key = favorites ? "favorite_time" : "archive_time";
            if (method.equals("POST") && parts.length == 3) {
                long courseId = Long.parseLong(BusinessApiServer.parse(BusinessApiServer.body(exchange)).get("course_id"));
                if (!isEnrolled(userId, courseId)) {
                    return new BusinessApiServer.Reply(404, BusinessApiServer.error("Not found."));
                }
                state(userId, courseId).put(key, now());
                return new BusinessApiServer.Reply(201, myCourse(userId, courseId));
            }
            if (method.equals("DELETE") && parts.length == 4) {
                state(userId, Long.parseLong(parts[3])).remove(key);
                return new BusinessApiServer.Reply(204, null);
            }
            return new BusinessApiServer.Reply(405, BusinessApiServer.error("Method not allowed."));
        }
        long courseId = Long.parseLong(curriculum ? parts[1] : parts[3]);
        if (!isEnrolled(userId, courseId)) {
            return new BusinessApiServer.Reply(403, BusinessApiServer.error("You are not enrolled in this course."));
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (curriculum) {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> item : curriculum(courseId)) {
                items.add(withProgress(new LinkedHashMap<>(servedFrom(host, item)), state(userId, courseId), ((Number) item.get("id")).longValue()));
            }
            return new BusinessApiServer.Reply(200, page(items));
        }
        Map<String, Object> state = state(userId, courseId);
        String what = parts.length > 4 ? parts[4] : "";
        if (what.isEmpty()) {
            if (method.equals("GET")) {
                return new BusinessApiServer.Reply(200, myCourse(userId, courseId));
            }
            if (method.equals("PATCH")) {
                state.put("last_accessed", mapper.readValue(BusinessApiServer.body(exchange), Map.class).get("last_accessed"));
                return new BusinessApiServer.Reply(200, myCourse(userId, courseId));
            }
            if (method.equals("DELETE")) {
                // unenroll
                server.enrollments().get(String.valueOf(userId)).removeIf(id -> ((Number) id).longValue() == courseId);
                return new BusinessApiServer.Reply(204, null);
            }
        }
        List<Object> completed = (List<Object>) state.get("completed");
        if (what.equals("progress") && method.equals("GET")) {
            Map<String, Object> progress = new LinkedHashMap<>();
            progress.put("completed_lecture_ids", completed);
            progress.put("completion_ratio", completionRatio(courseId, completed));
            return new BusinessApiServer.Reply(200, progress);
        }
        if (what.equals("completed-lectures") && method.equals("POST")) {
            long lectureId = Long.parseLong(BusinessApiServer.parse(BusinessApiServer.body(exchange)).get("lecture_id"));
            if (!completed.contains(lectureId)) {
                completed.add(lectureId);
            }
            return new BusinessApiServer.Reply(201, null);
        }
        if (what.equals("completed-lectures") && method.equals("DELETE") && parts.length == 6) {
            completed.remove(Long.valueOf(parts[5]));
            return new BusinessApiServer.Reply(204, null);
        }
        if (what.equals("viewed-lectures") && method.equals("POST")) {
            ((List<Object>) state.get("viewed")).add(Long.parseLong(BusinessApiServer.parse(BusinessApiServer.body(exchange)).get("lecture_id")));
            return new BusinessApiServer.Reply(201, null);
        }
        if (what.equals("lectures") && parts.length >= 6) {
            Map<String, Object> lecture = lecture(courseId, Long.parseLong(parts[5]));
            if (lecture == null) {
                return new BusinessApiServer.Reply(404, BusinessApiServer.error("Not found."));
            }
            String detail = parts.length > 6 ? parts[6] : "";
            if (detail.isEmpty() && method.equals("GET")) {
                return new BusinessApiServer.Reply(200, withProgress(new LinkedHashMap<>(servedFrom(host, lecture)), state, Long.parseLong(parts[5])));
            }
            if (detail.equals("supplementary-assets") && method.equals("GET")) {
                return new BusinessApiServer.Reply(200, page(NonVideoLectureRoutes.filesServedFrom(host, (List<?>) lecture.getOrDefault("supplementary_assets", new ArrayList<>()))));
            }
            if (detail.equals("progress-logs") && method.equals("POST")) {
                ((List<Object>) state.get("progress_logs")).add(mapper.readValue(BusinessApiServer.body(exchange), Object.class));
                return new BusinessApiServer.Reply(201, null);
            }
            List<Object> notes = (List<Object>) state.get("notes");
            if (detail.equals("notes") && method.equals("GET")) {
                List<Object> ofLecture = new ArrayList<>();
                for (Object note : notes) {
                    if (parts[5].equals(String.valueOf(((Map<String, Object>) note).get("lecture_id")))) {
                        ofLecture.add(note);
                    }
                }
                return new BusinessApiServer.Reply(200, page(ofLecture));
            }
            if (detail.equals("notes") && method.equals("POST")) {
                Map<String, Object> note = new LinkedHashMap<>(BusinessApiServer.parse(BusinessApiServer.body(exchange)));
                note.put("id", ++lastNoteId);
                note.put("lecture_id", Long.parseLong(parts[5]));
                note.put("created", now());
                notes.add(note);
                return new BusinessApiServer.Reply(201, note);
            }
        }
        return new BusinessApiServer.Reply(404, BusinessApiServer.error("Not found."));
    }

    private boolean isEnrolled(long userId, long courseId) {
        List<Object> ids = server.enrollments().get(String.valueOf(userId));
        if (ids != null) {
            for (Object id : ids) {
                if (((Number) id).longValue() == courseId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The course as its enrolled user sees it: with the user's favourite and archive times and progress. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> myCourse(long userId, long courseId) {
        Map<String, Object> found = server.course(String.valueOf(courseId));
        if (found == null) {
            return null;
        }
        Map<String, Object> course = new LinkedHashMap<>(found);
        Map<String, Object> state = state(userId, courseId);
        course.put("favorite_time", state.get("favorite_time"));
        course.put("archive_time", state.get("archive_time"));
        course.put("completion_ratio", completionRatio(courseId, (List<Object>) state.get("completed")));
        return course;
    }

    private Map<String, Object> lecture(long courseId, long lectureId) {
        for (Map<String, Object> item : curriculum(courseId)) {
            if (((Number) item.get("id")).longValue() == lectureId && !"chapter".equals(item.get("_class"))) {
                return item;
            }
        }
        return null;
    }

    /** The served lecture with the user's progress: its status, the last position the user posted for it and the count of the user's notes of it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withProgress(Map<String, Object> lecture, Map<String, Object> state, long lectureId) {
        for (Object batch : (List<Object>) state.get("progress_logs")) {
            for (Map<String, Object> log : (List<Map<String, Object>>) batch) {
                if (log.get("lecture_id") instanceof Number && ((Number) log.get("lecture_id")).longValue() == lectureId) {
                    lecture.put("last_watched_second", log.get("position"));
                }
            }
        }
        if (((List<Object>) state.get("completed")).stream().anyMatch(id -> ((Number) id).longValue() == lectureId)) {
            lecture.put("progress_status", "completed");
        } else if (lecture.containsKey("last_watched_second")
                || ((List<Object>) state.get("viewed")).stream().anyMatch(id -> ((Number) id).longValue() == lectureId)) {
            lecture.put("progress_status", "started");
        }
        lecture.put("num_notes", ((List<Map<String, Object>>) state.get("notes")).stream()
                .filter(note -> String.valueOf(lectureId).equals(String.valueOf(note.get("lecture_id")))).count());
        return lecture;
    }

    /** Percent of the course's lectures completed. */
    private int completionRatio(long courseId, List<Object> completed) {
        int lectures = 0;
        for (Map<String, Object> item : curriculum(courseId)) {
            if (!"chapter".equals(item.get("_class"))) {
                lectures++;
            }
        }
        return lectures == 0 ? 0 : completed.size() * 100 / lectures;
    }

    /** The item with its media addressed on this server (the seed gives them as paths). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> servedFrom(String host, Map<String, Object> item) throws IOException {
        item = NonVideoLectureRoutes.filesServedFrom(host, item);
        Map<String, Object> asset = (Map<String, Object>) item.get("asset");
        if (asset == null || !asset.containsKey("media_sources") && !asset.containsKey("download_urls")) {
            return item;
        }
        Map<String, Object> served = mapper.convertValue(item, Map.class);
        server.video().address(host, (Map<String, Object>) served.get("asset"));
        DownloadRoutes.servedFrom(host, (Map<String, Object>) served.get("asset"));
        return served;
    }

    private static Map<String, Object> page(List<?> results) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("count", results.size());
        page.put("next", null);
        page.put("results", results);
        return page;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.US).format(new Date());
    }
}
