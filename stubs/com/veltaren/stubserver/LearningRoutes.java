/*
 * Answers GraphQL-style requests by switching on operationName and reading only the variables map;
 * the query text is never examined. Occupation groups and occupations are read from lists in the
 * shared data map. Each user's choices sit in a map under user_occupations, which is created on
 * the user's first request and changed by the assign operations. Each assign operation returns the
 * same userOccupationInfo shape as the read query, and assigning a canonical occupation drops a
 * raw name and vice versa. An unknown operation yields an errors list instead of data.
 */
package com.veltaren.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The business API stand-in's learning paths: its GraphQL endpoint (POST /api/graphql/) answers
 * the learning-goal operations by their operation name from the stand-in's data (seed keys
 * "occupation_groups", "occupations" and "user_occupations", the last by user id), storing what
 * the mutations assign; it reads the request's variables and parses no GraphQL document. Learning
 * path items completed on a device are recorded (key "learning_path_completions").
 */
final class LearningRoutes {

    private LearningRoutes() {
    }

    /** Records that the user completed the learning-path item, and answers the record. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> completeItem(Map<String, Object> data, Map<String, Object> user, String itemId) {
        Map<String, Object> completion = new LinkedHashMap<>();
        completion.put("user_id", user.get("id"));
        completion.put("item_id", Long.parseLong(itemId));
        ((List<Object>) data.get("learning_path_completions")).add(completion);
        return completion;
    }

    /** The answer to one request ({"operationName", "variables", "query"}) of a signed-in user. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(Map<String, Object> data, Map<String, Object> user, Map<String, Object> request) {
        String operation = String.valueOf(request.get("operationName"));
        Map<String, Object> variables = request.get("variables") == null
                ? new LinkedHashMap<>() : (Map<String, Object>) request.get("variables");
        Map<String, Object> stored = (Map<String, Object>) ((Map<String, Object>) data.get("user_occupations"))
                .computeIfAbsent(String.valueOf(user.get("id")), id -> new LinkedHashMap<String, Object>());
        Map<String, Object> result = new LinkedHashMap<>();
        switch (operation) {
            case "OccupationGroups":
                List<Object> ids = (List<Object>) variables.get("ids");
                List<Map<String, Object>> groups = new ArrayList<>();
                for (Map<String, Object> group : list(data, "occupation_groups")) {
                    if (ids == null || ids.contains(group.get("id"))) {
                        groups.add(idName(group));
                    }
                }
                result.put("occupationGroups", groups);
                break;
            case "OccupationSearch":
                result.put("occupationSearch", search(data, variables));
                break;
            case "UserOccupationInfo":
                result.put("userOccupationInfo", info(data, stored));
                break;
            case "occupationGroupAssign":
                stored.put("group_id", input(variables, "occupationGroupAssignment").get("occupationGroupId"));
                result.put(operation, assigned(data, stored));
                break;
            case "occupationCanonicalAssign":
                stored.put("occupation_id", input(variables, "occupationAssignment").get("occupationId"));
                stored.remove("raw_name");
                result.put(operation, assigned(data, stored));
                break;
            case "occupationRawAssign":
                stored.put("raw_name", input(variables, "occupationAssignment").get("name"));
                stored.remove("occupation_id");
                result.put(operation, assigned(data, stored));
                break;
            case "occupationUpdateIsManager":
                stored.put("is_manager", variables.get("isManager"));
                result.put(operation, assigned(data, stored));
                break;
            default:
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("message", "Unknown operation " + operation);
                List<Object> errors = new ArrayList<>();
                errors.add(error);
                Map<String, Object> failed = new LinkedHashMap<>();
                failed.put("errors", errors);
                return failed;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", result);
        return answer;
    }

    /** The occupations of the filter's groups whose names start with the query, one page of them. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> search(Map<String, Object> data, Map<String, Object> variables) {
        String prefix = variables.get("query") == null ? "" : String.valueOf(variables.get("query")).toLowerCase();
        Map<String, Object> filters = (Map<String, Object>) variables.get("filters");
        List<Object> groupIds = filters == null ? null : (List<Object>) filters.get("groupIds");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> occupation : list(data, "occupations")) {
            if ((groupIds == null || groupIds.contains(occupation.get("group_id")))
                    && String.valueOf(occupation.get("name")).toLowerCase().startsWith(prefix)) {
                Map<String, Object> item = idName(occupation);
                item.put("representativeTopic", null);
                found.add(item);
            }
        }
        int page = ((Number) variables.get("page")).intValue();
        int size = ((Number) variables.get("pageSize")).intValue();
        int from = Math.min(found.size(), (page - 1) * size);
        Map<String, Object> search = new LinkedHashMap<>();
        search.put("page", page);
        search.put("pageCount", (found.size() + size - 1) / size);
        search.put("items", found.subList(from, Math.min(found.size(), from + size)));
        return search;
    }

    private static Map<String, Object> assigned(Map<String, Object> data, Map<String, Object> stored) {
        Map<String, Object> assigned = new LinkedHashMap<>();
        assigned.put("userOccupationInfo", info(data, stored));
        return assigned;
    }

    private static Map<String, Object> info(Map<String, Object> data, Map<String, Object> stored) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("group", find(data, "occupation_groups", stored.get("group_id")));
        info.put("canonical", find(data, "occupations", stored.get("occupation_id")));
        Map<String, Object> raw = null;
        if (stored.get("raw_name") != null) {
            raw = new LinkedHashMap<>();
            raw.put("id", "raw-" + stored.get("raw_name").hashCode());
            raw.put("name", stored.get("raw_name"));
        }
        info.put("raw", raw);
        info.put("isManager", stored.get("is_manager"));
        return info;
    }

    private static Map<String, Object> find(Map<String, Object> data, String key, Object id) {
        for (Map<String, Object> entry : list(data, key)) {
            if (entry.get("id").equals(id)) {
                return idName(entry);
            }
        }
        return null;
    }

    private static Map<String, Object> idName(Map<String, Object> entry) {
        Map<String, Object> copy = new LinkedHashMap<>();
        copy.put("id", entry.get("id"));
        copy.put("name", entry.get("name"));
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> input(Map<String, Object> variables, String name) {
        Map<String, Object> input = (Map<String, Object>) variables.get(name);
        return input == null ? new LinkedHashMap<>() : input;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> data, String key) {
        return (List<Map<String, Object>>) data.get(key);
    }
}
