package com.instabug.apm.sanitization;

/** Stand-in for the APM validator type: tells whether an API call's input may be used. */
public interface Validator<T> {
    boolean isValid(T item);
}
