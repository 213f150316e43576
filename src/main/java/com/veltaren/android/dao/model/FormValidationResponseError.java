/*
 * Mirrors the nested JSON error.details.warning_items, so a caller reaches the per-field warnings
 * through getError().getDetails().getWarningItems(). Each level ignores unknown keys, and any
 * level absent from the body comes back null, so callers must check each step.
 */
package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** The body of a 422 answer: the form's warnings, by field ("body" -> message). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FormValidationResponseError {
    private Error error;

    public Error getError() {
        return error;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Error {
        private Details details;

        public Details getDetails() {
            return details;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Details {
        @JsonProperty("warning_items")
        private Map<String, String> warningItems;

        public Map<String, String> getWarningItems() {
            return warningItems;
        }
    }
}
