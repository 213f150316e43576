/*
 * Exception built from a failed Retrofit response. It keeps the status code, message and the
 * response itself, and reads the JSON error body for a detail text, the email-used and
 * business-only-domain flags, and an error type that drives isUrlForbidden. Its message reads like
 * "HTTP 404 Not Found".
 */
package com.veltaren.android.util;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class UdemyHttpException extends RuntimeException {
    private int statusCode;
    private String statusMessage;
    private String detail = "(not set)";
    private final Response<?> response;
    private boolean emailUsed;
    private boolean ufbOnlyDomain;
    private String errorType;

    /**
     * Any failure while reading or parsing the body is swallowed, leaving the flags false and
     * errorType null. A failure before detail is read also leaves detail as "(not set)", while a
     * parsed body without "detail" gives "" through optString. errorBody().string() consumes the
     * body stream.
     */
    public UdemyHttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        statusCode = response.code();
        statusMessage = response.message();
        this.response = response;
        try {
            JSONObject json = new JSONObject(response.errorBody().string());
            detail = json.optString("detail");
            emailUsed = json.optBoolean("email_used");
            ufbOnlyDomain = json.optBoolean("ufb_only_domain");
            JSONArray body;
            // error_type is taken only from the first element of the body array, and only when
            // that element carries a messages array.
            if ((body = json.optJSONArray("body")) != null) {
                JSONObject bodyJson = body.optJSONObject(0);
                if (bodyJson != null) {
                    JSONArray messages = bodyJson.optJSONArray("messages");
                    if (messages != null) {
                        errorType = bodyJson.optString("error_type");
                    }
                }
            }
        } catch (Throwable ignored) {

        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public Response<?> getResponse() {
        return response;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isEmailUsed() {
        return emailUsed;
    }

    /**
     * True only for the two URL-forbidden error types; a null errorType gives false.
     */
    public boolean isUrlForbidden() {
        return (errorType != null) && (errorType.equals("external_url_forbidden") || errorType.equals("udemy_url_forbidden"));
    }

    public boolean isUfbOnlyDomain() {
        return ufbOnlyDomain;
    }
}
