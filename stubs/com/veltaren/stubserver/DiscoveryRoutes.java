package com.veltaren.stubserver;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the business API stand-in (see BusinessApiServer): course search and categories,
 * answered from the server's data. Seed keys: "categories" (id, title, organization_id) and
 * "course_facets" (course id -> category_id, language, level, price). A course search matches the phrase in the title of a course not in another organization's category, keeps the courses
 * whose facets equal every filter given (language=..., instructional_level=...), counts the
 * aggregations over the matched courses and pages them (page, page_size); a category's courses are
 * paged alike, with no aggregations. A category's page gets its discovery units (seed key
 * "category_units"), paged by unit index.
 */
public class DiscoveryRoutes {

    /** Filter query keys and the facet each one reads. */
    private static final Map<String, String> FILTERS = new LinkedHashMap<>();
    static {
        FILTERS.put("language", "language");
        FILTERS.put("instructional_level", "level");
        FILTERS.put("price", "price");
    }

    private final Map<String, Object> data;

    DiscoveryRoutes(Map<String, Object> data) {
        this.data = data;
    }

    /** The courses every search looks through; courses added to it are found from then on. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> courses() {
        return (List<Map<String, Object>>) data.get("courses");
    }

    /** Course id -> its category and facets; changes to it are served from then on. */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> facets() {
        return (Map<String, Map<String, Object>>) data.get("course_facets");
    }

    /** The reply's status and body, or null when the path is not one of these. */
    @SuppressWarnings("unchecked")
    Map.Entry<Integer, Object> route(String method, String[] parts, Map<String, String> query) {
        if (parts.length >= 2 && parts[0].equals("organizations") && method.equals("GET")) {
            String organization = parts[1];
            if (parts.length == 3 && parts[2].equals("categories")) {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> category : (List<Map<String, Object>>) data.get("categories")) {
                    if (organization.equals(String.valueOf(category.get("organization_id")))) {
                        Map<String, Object> copy = new LinkedHashMap<>(category);
                        copy.remove("organization_id");
                        copy.put("is_uncategorized", false);
                        found.add(copy);
                    }
                }
                return reply(200, list(found, found.size(), null));
            }
            if (parts.length == 3 && parts[2].equals("courses")) {
                return reply(200, search(organization, query, null));
            }
            if (parts.length == 5 && parts[2].equals("categories") && parts[4].equals("courses")) {
                return reply(200, search(organization, query, parts[3]));
            }
            if (parts.length == 5 && parts[2].equals("categories") && parts[4].equals("discovery-units")) {
                return reply(200, units(parts[3], query));
            }
            return null;
        }
        return null;
    }

    /** A category page's units ("category_units": category_id, title, course_ids); units added are served from then on. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> categoryUnits() {
        return (List<Map<String, Object>>) data.get("category_units");
    }

    /** The category's units with their courses, paged by unit index (from, page_size). */
    private Map<String, Object> units(String categoryId, Map<String, String> query) {
        List<Map<String, Object>> units = new ArrayList<>();
        for (Map<String, Object> unit : categoryUnits()) {
            if (categoryId.equals(String.valueOf(unit.get("category_id")))) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Object id : (List<?>) unit.get("course_ids")) {
                    for (Map<String, Object> course : courses()) {
                        if (String.valueOf(id).equals(String.valueOf(course.get("id")))) {
                            items.add(course);
                        }
                    }
                }
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("title", unit.get("title"));
                found.put("items", items);
                units.add(found);
            }
        }
        int from = Math.min(Integer.parseInt(query.getOrDefault("from", "0")), units.size());
        int to = Math.min(from + Integer.parseInt(query.getOrDefault("page_size", "4")), units.size());
        return list(new ArrayList<>(units.subList(from, to)), units.size(), to < units.size() ? "from=" + to : null);
    }

    private Map<String, Object> search(String organization, Map<String, String> query, String categoryId) {
        String phrase = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Map<String, Object> course : courses()) {
            Map<String, Object> facets = facets().getOrDefault(String.valueOf(course.get("id")), new LinkedHashMap<>());
            if (!String.valueOf(course.get("title")).toLowerCase(Locale.ROOT).contains(phrase)) {
                continue;
            }
            if (categoryId != null && !categoryId.equals(String.valueOf(facets.get("category_id")))) {
                continue;
            }
            if (!isOffered(organization, facets)) {
                continue;
            }
            matched.add(course);
        }
        List<Map<String, Object>> filtered = new ArrayList<>();
        for (Map<String, Object> course : matched) {
            if (matches(course, query, null)) {
                filtered.add(course);
            }
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault("page_size", "12"));
        int from = Math.min((page - 1) * size, filtered.size());
        int to = Math.min(from + size, filtered.size());
        Map<String, Object> reply = list(new ArrayList<>(filtered.subList(from, to)), filtered.size(),
                to < filtered.size() ? "page=" + (page + 1) : null);
        if (categoryId == null) {
            reply.put("aggregations", aggregations(matched, query));
        }
        return reply;
    }

    /** False when the course's category is another organization's. */
    @SuppressWarnings("unchecked")
    boolean isOffered(String organization, Map<String, Object> facets) {
        for (Map<String, Object> category : (List<Map<String, Object>>) data.get("categories")) {
            if (String.valueOf(category.get("id")).equals(String.valueOf(facets.get("category_id")))) {
                return organization.equals(String.valueOf(category.get("organization_id")));
            }
        }
        return true;
    }

    /** Whether the course has every filter's value, leaving out the filter named by skip. */
    private boolean matches(Map<String, Object> course, Map<String, String> query, String skip) {
        Map<String, Object> facets = facets().getOrDefault(String.valueOf(course.get("id")), new LinkedHashMap<>());
        for (Map.Entry<String, String> filter : FILTERS.entrySet()) {
            String wanted = query.get(filter.getKey());
            if (wanted != null && !filter.getKey().equals(skip) && !wanted.equals(facets.get(filter.getValue()))) {
                return false;
            }
        }
        return true;
    }

    /** Each filter's options, counted over the courses that the other filters keep. */
    private List<Map<String, Object>> aggregations(List<Map<String, Object>> matched, Map<String, String> query) {
        List<Map<String, Object>> aggregations = new ArrayList<>();
        for (Map.Entry<String, String> filter : FILTERS.entrySet()) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> course : matched) {
                Object value = facets().getOrDefault(String.valueOf(course.get("id")), new LinkedHashMap<>()).get(filter.getValue());
                if (value != null && matches(course, query, filter.getKey())) {
                    counts.merge(String.valueOf(value), 1, Integer::sum);
                }
            }
            List<Map<String, Object>> options = new ArrayList<>();
            counts.forEach((value, count) -> {
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("key", filter.getKey());
                option.put("value", value);
                option.put("title", value);
                option.put("count", count);
                options.add(option);
            });
            Map<String, Object> aggregation = new LinkedHashMap<>();
            aggregation.put("id", filter.getKey());
            aggregation.put("title", filter.getValue());
            aggregation.put("options", options);
            aggregations.add(aggregation);
        }
        return aggregations;
    }

    private static Map<String, Object> list(List<?> results, int count, String next) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("count", count);
        list.put("next", next);
        list.put("results", results);
        return list;
    }

    private static Map.Entry<Integer, Object> reply(int status, Object body) {
        return new AbstractMap.SimpleEntry<>(status, body);
    }

}
