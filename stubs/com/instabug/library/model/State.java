package com.instabug.library.model;

/** Stand-in for the SDK's report state; only its key/value item is used here. */
public class State {
    public static class StateItem {
        private final String key;
        private final Object value;

        public StateItem(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }
    }
}
