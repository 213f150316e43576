package com.instabug.library.screenshot.analytics.ibgthrowables;

/**
 * Unknown exception.
 */
public final class UnknownException extends Exception {

    /**
     * Create an unknown exception.
     */
    public UnknownException() {
        // The cause is null, so getCause() returns null.
        super("An error happened due to unknown exception", null);
    }
}
