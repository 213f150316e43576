package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance's URL-connection wrapper (not served): hands the connection
 * back without timing it.
 */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
