package com.instabug.library.instacapture.exception;

/** Stand-in for the SDK's screen capture failure. */
public class ScreenCapturingFailedException extends RuntimeException {
    public ScreenCapturingFailedException(String message) {
        super(message);
    }
}
