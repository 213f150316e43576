package com.instabug.library.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the SDK's report state: whether the app was in the foreground, and key/value items. */
public class State {
    /** "foreground" or "background" when the state was taken. */
    public String appStatus;
    public final List<StateItem> stateItems = new ArrayList<>();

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
