package com.instabug.library.internal.servicelocator;

/** Stand-in for the SDK's provider type: yields an instance (or null) when asked. */
public interface Provider<T> {
    T get();
}
