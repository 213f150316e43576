package com.instabug.library.model;

/** Stand-in for the SDK's user attribute: a key and a value. */
public class UserAttribute {
    private final String key;
    private final String value;

    private UserAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public static class Builder {
        private final String key;
        private final String value;

        public Builder(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public UserAttribute build() {
            return new UserAttribute(key, value);
        }
    }
}
