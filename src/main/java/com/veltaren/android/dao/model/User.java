/*
 * Holds a user account as Jackson reads it from API JSON, and also carries an instructor's public
 * profile, so one class has two groups of fields. @JsonProperty maps the JSON keys that differ
 * from field names, and unknown keys are ignored, so new server fields do not break parsing. Being
 * signed in depends on the id alone: ANONYMOUS, made with the no-argument constructor, has a null
 * id, and so does any user whose JSON carried none. The my-courses sort and filter live in
 * SecurePreferences under two keys, and removeMyCoursePrefs clears both together.
 */
package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltaren.android.util.SecurePreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as the API returns it; ANONYMOUS stands for nobody signed in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    /**
     * One shared instance with public setters, so a setter call on it changes it for every holder;
     * calling setId on it would make isAnonymous return false everywhere.
     */
    public static final User ANONYMOUS = new User();

    /** Keys under which the my-courses list keeps its last sort and filter. */
    public static final String MY_COURSES_SORT = "my_courses_sort";
    public static final String MY_COURSES_FILTER = "my_courses_filter";

    /**
     * Boxed so it can stay null; it stays null until the JSON or setId supplies one, and
     * isAnonymous reads only this field.
     */
    private Long id;
    private String title;
    /**
     * Filled from the JSON key access_token, while the getter and setter keep the Java name token.
     */
    @JsonProperty("access_token")
    private String token;
    /**
     * Starts as an empty list, so JSON without a permissions key leaves it empty rather than null;
     * a JSON null or setPermissions(null) still makes it null.
     */
    private List<UserPermission> permissions = new ArrayList<>();
    @JsonProperty("caption_locale")
    private String subtitleLocale;
    /**
     * Primitive, so JSON without show_captions leaves it false.
     */
    @JsonProperty("show_captions")
    private boolean useSubtitles;
    @JsonProperty("encrypted_org_user_id")
    private String encryptedOrgUserId;
    /** The user has a subscription of their own (personal plan), beside the organization's. */
    @JsonProperty("has_subscriptions")
    private boolean hasSubscriptions;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<UserPermission> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<UserPermission> permissions) {
        this.permissions = permissions;
    }

    public String getSubtitleLocale() {
        return subtitleLocale;
    }

    public void setSubtitleLocale(String subtitleLocale) {
        this.subtitleLocale = subtitleLocale;
    }

    public boolean getUseSubtitles() {
        return useSubtitles;
    }

    public void setUseSubtitles(boolean useSubtitles) {
        this.useSubtitles = useSubtitles;
    }

    public String getEncryptedOrgUserId() {
        return encryptedOrgUserId;
    }

    public void setEncryptedOrgUserId(String encryptedOrgUserId) {
        this.encryptedOrgUserId = encryptedOrgUserId;
    }

    public boolean getHasSubscriptions() {
        return hasSubscriptions;
    }

    @JsonIgnore
    public boolean isAnonymous() {
        // A user with a token and a title but no id still counts as anonymous.
        return id == null;
    }

    /**
     * Each remove returns an object with its own remove, so the two calls chain and both keys are
     * dropped in one statement.
     */
    public static void removeMyCoursePrefs() {
        SecurePreferences.getInstance().remove(MY_COURSES_SORT).remove(MY_COURSES_FILTER);
    }

    // --- An instructor as a course lists them ---

    private String url;
    /**
     * The instructor fields have getters only, so Jackson fills them directly; url and description
     * have no annotation and match JSON keys of the same name.
     */
    @JsonProperty("job_title")
    private String jobTitle;
    private String description;
    @JsonProperty("image_100x100")
    private String img100x100;
    @JsonProperty("image_200_H")
    private String image200;
    /**
     * These three are boxed, so a count or rating missing from the JSON stays null instead of 0,
     * and unboxing it without a check throws NullPointerException.
     */
    @JsonProperty("num_visible_taught_courses")
    private Long numVisibleTaughtCourses;
    @JsonProperty("total_num_students")
    private Long totalNumStudents;
    @JsonProperty("avg_rating")
    private Float avgRating;

    public String getUrl() {
        return url;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImg100x100() {
        return img100x100;
    }

    public String getImage200() {
        return image200;
    }

    public Long getNumVisibleTaughtCourses() {
        return numVisibleTaughtCourses;
    }

    public Long getTotalNumStudents() {
        return totalNumStudents;
    }

    public Float getAvgRating() {
        return avgRating;
    }
}
