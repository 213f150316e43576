package com.instabug.apm.sanitization;

/** Stand-in for the APM sanitizer type: gives the usable form of an API call's input. */
public interface Sanitizer<T> {
    T sanitize(T item);
}
