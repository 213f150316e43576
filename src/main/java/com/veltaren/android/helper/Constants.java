package com.veltaren.android.helper;

import com.veltaren.android.ufb.BuildConfig;

/**
 * Preference keys and flags shared by the app.
 */
public final class Constants {
    /** The app's package, as the store lists it. */
    public static final String PACKAGE_NAME = "com.veltaren.android";

    public static final boolean DEBUG = BuildConfig.DEBUG;
    public static final String SECURE_PREFS_NAME = "secure_preferences";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String USER_ID = "user_id";
    public static final String IS_LOGGED_IN = "is_logged_in";
    public static final String USER_LOGGED_IN = "user_logged_in";
    public static final String LOGOUT_FLAG = "logout_flag";
    public static final String OPENED_COURSE_ID = "opened_course_id";
    /** The subtitle language of a learner not signed in. */
    public static final String SUBTITLE_LOCALE_KEY = "subtitle_locale";
    public static final String CACHED_USER_DATA = "cached_user_data";
    public static final String CACHED_ACCOUNT_DATA = "cached_account_data";
    public static final String RECOMMEND_APP = "recommend_app";
    public static final String LOGIN_EVENT_LABEL = "login";
    public static final String PREF_HASH_TEXT = "hash_text";
    /** Course ids an older version kept for the subscriber's curricula; MigrateDataJob moves them to jobs. */
    public static final String PREF_SUBSCRIBER_COURSE_IDS = "subscriber_course_ids";
    public static final String POST_ENROLLMENT_CATEGORY = "post enrollment";
    public static final String POST_ENROLLMENT_TRACKING_PARAM = "post enrollment page";
    public static final String LECTURE_EVENT_CATEGORY = "lecture";
    /** The category the category pages' events are filed under. */
    public static final String LP_ANALYTICS_EVENT_CATEGORY_DISCOVERY = "discovery";
    /** A development build, which talks to the development hosts; this build is none. */
    public static final boolean IS_DEV = BuildConfig.DEBUG;
    public static final String VISIT_ID_KEY = "visit_id";
    public static final String VISITOR_ID_KEY = "visitor_id";
    public static final String PAYMENT_EVENT_CATEGORY = "payment";
    public static final String COUPON_REDEEMED_LABEL = "coupon redeemed";
    public static final String PURCHASE_FAILED_LABEL = "purchase failed";
    public static final String INSTRUCTOR_EVENT_CATEGORY = "instructor";
    public static final String ANALYTICS_CATEGORY = "course landing";

    /**
     * The store's public key for this app, which verifies purchase signatures. None is had here and
     * none is made: the business app holds no store key.
     */
    public static String getBillingPublicKey() {
        return null;
    }
    /** Jobs whose work makes handlers (sign-up) give their thread a looper. */
    public static final boolean LOOPER_REQUIRED = true;

    /** Analytics categories of the course Q&A. */
    public static final String ANALYTICS_CATEGORY_DISCUSSION = "discussion";
    public static final String DISCUSSIONS_CATEGORY = "discussions";

    private Constants() {
    }
}
