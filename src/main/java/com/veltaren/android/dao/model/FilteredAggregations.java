package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways a course search can be narrowed, as the API counts them: each aggregation (language,
 * level ...) has options, each with the query key and value that select it and how many courses it
 * holds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilteredAggregations {
    private List<Aggregation> aggregations = new ArrayList<>();

    public List<Aggregation> getAggregations() {
        return aggregations;
    }

    public void setAggregations(List<Aggregation> aggregations) {
        this.aggregations = aggregations;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Aggregation {
        public String id;
        public String title;
        public List<Option> options = new ArrayList<>();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Option {
        public String key;
        public String value;
        public String title;
        public int count;
    }
}
