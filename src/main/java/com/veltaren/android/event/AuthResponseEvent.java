package com.veltaren.android.event;

/**
 * The outcome of a sign-in or sign-up: success, else the message to show (null for none) and
 * whether the e-mail's domain belongs to a business account.
 */
public class AuthResponseEvent {
    private final boolean success;
    private final String message;
    private final boolean businessOnlyDomain;

    public AuthResponseEvent(boolean success, String message) {
        this(success, message, false);
    }

    public AuthResponseEvent(boolean success, String message, boolean businessOnlyDomain) {
        this.success = success;
        this.message = message;
        this.businessOnlyDomain = businessOnlyDomain;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isBusinessOnlyDomain() {
        return businessOnlyDomain;
    }
}
