package com.instabug.apm.di;

/** Stand-in for the APM provider type: gives the current instance on each call. */
public interface Provider<T> {
    T invoke();
}
