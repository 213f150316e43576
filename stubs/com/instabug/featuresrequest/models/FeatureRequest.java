package com.instabug.featuresrequest.models;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the SDK's feature request: who asks (name, e-mail, push token), its title and description. */
public class FeatureRequest {
    private final String userName;
    private final String userEmail;
    private final String pushToken;
    private String title;
    private String description;

    public FeatureRequest(String userName, String userEmail, String pushToken) {
        this.userName = userName;
        this.userEmail = userEmail;
        this.pushToken = pushToken;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The body the backend is sent. */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("title", title).put("description", description).put("name", userName)
                .put("email", userEmail).put("push_token", pushToken == null ? JSONObject.NULL : pushToken);
    }

    @Override
    public String toString() {
        return "FeatureRequest{title=" + title + ", description=" + description + "}";
    }
}
