/*
 * Handles sign-in and sign-up through the API client and keeps the resulting user in local
 * storage. Each login or signup gets a User from the API. saveAccessToken then stores the user's
 * token in secure preferences and in the API constants' shared token field. saveUser persists the
 * user, records its id and logged-in flag, sets it as the application's current user and reports
 * the login. loadCurrentUser works the other way at start-up: a stored id loads the user from the
 * database, while a token alone causes a fresh fetch from the server.
 */
package com.veltaren.android.helper;

import com.appsflyer.AppsFlyerLib;
import com.evdenor.manager.EvdeNorHelper;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.dao.UserModel;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.util.SecurePreferences;
import com.veltaren.android.util.Utils;

import java.security.InvalidParameterException;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class for the help of user operations.
 */
@Singleton
public class UserHelper {

    /**
     * Field injection fills these; both constructors are empty, so the fields are set only when
     * the object is injected.
     */
    @Inject    UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject    UserModel                   userModel;
    @Inject    UdemyApplication            application;
    @Inject    SecurePreferences           preferences;
    @Inject    AppsFlyerLib                appsFlyer;
    @Inject    AuthAnalytics               analytics;
    @Inject    ZendeskHelper               zendesk;

    @Inject
    UserHelper(final UdemyApplication application) {
    }

    UserHelper() {
    }

    /**
     * Failures from the API call or from saving propagate unchanged; the method never returns
     * false.
     */
    public boolean loginWithPassword(String email, String password, String org) throws Throwable {
        try {
            User user;
            user = apiClient.getAccessToken(email, password, org);

            saveAccessToken(user);
            return true;
        } catch (final Throwable throwable) {
            throw throwable;
        }
    }

    public boolean loginWithFacebook(final String facebookToken) throws Throwable {
        final User user;
        try {
            user = apiClient.getAccessTokenFromFacebookToken(facebookToken);
            saveAccessToken(user);
            return true;
        } catch (final Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Declares no checked exceptions, so only unchecked failures from the client or from saving
     * escape; signup is tracked only when shouldTrack is true.
     */
    public boolean loginWithGoogle(final String googleToken, final boolean shouldTrack) {
        final User user;
        user = apiClient.getAccessTokenFromGoogleToken(googleToken);
        saveAccessToken(user);
        if (shouldTrack) {
            analytics.trackSignUp();
        }
        return true;
    }

    private void saveAccessToken(final User user) {
        // A null user from the API becomes an InvalidParameterException, which callers receive as
        // a login failure.
        if (user == null) {
            throw new InvalidParameterException("AccessToken object should not be null");
        }

        zendesk.setJwtIdentity(user.getToken());

        preferences.put(Constants.ACCESS_TOKEN, (Object) user.getToken());

        Utils.updateUserInfo(application.getApplicationContext());
        // The shared token is set before saveUser runs, so it is already in place while the user
        // is persisted.
        UdemyAPIConstants.token = user.getToken();

        saveUser(user);
    }

    /**
     * Calls the signup api and initiates the authentication token
     */
    public Boolean signUp(final String fullName, final String email, final String password, final boolean sendNotifications,
                          final String referralCode) throws Throwable {
        try {
            final String locale = application.getResources().getConfiguration().locale.toString();
            // The device's default time zone id and current locale are sent along with the signup
            // fields.
            User user = apiClient.signup(fullName, email, password, sendNotifications,
                                         TimeZone.getDefault()
                                                 .getID(),
                                         0,
                                         locale,
                                         referralCode);

            saveAccessToken(user);

            analytics.trackSignUp();
            return true;
        } catch (final Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Fetches from the server and then persists the result, making it the current user.
     */
    public User refreshMe() {
        final User user = fetchMe();
        saveUser(user);
        return user;
    }

    public User fetchMe() {
        return apiClient.getMe();
    }

    /**
     * Returns the current user if there is one: loads it from the db by the stored id, or fetches it from the
     * server when only a token is stored or the db has no such user.
     */
    public User loadCurrentUser() {
        User user = null;
        try {
            // A stored id takes precedence over a token; a token leads to a server fetch only when
            // no id is stored.
            if (preferences.contains(Constants.USER_ID)) {
                // retrieve user from local storage
                final Long anId = preferences.getLong(Constants.USER_ID, 0L);
                user = userModel.load(anId);
            } else if (preferences.contains(Constants.ACCESS_TOKEN)) {
                return refreshMe();
            } else {
                // With neither key stored, the current user is cleared and null is returned,
                // meaning no one is logged in.
                application.setCurrentUser(null);
                return user;
            }

            // An id the database no longer knows falls back to a server fetch.
            if (user == null) {
                ThreadHelper.isMainThread();
                return refreshMe();
            }

            application.setCurrentUser(user);
        } catch (final Throwable throwable) {
            // Failures, including those from refreshMe inside the try, are logged instead of
            // thrown, and the user loaded so far is returned, which is null if the load or fetch
            // failed.
            L.logException(throwable);
        }

        return user;
    }

    /**
     * Saves the user to db and sets the current user for the application. Must not be called with a null user.
     */
    public User saveUser(final User user) {
        try {
            userModel.saveUser(user);

            Utils.updateUserInfo(application.getApplicationContext());

            //write data to preferences
            preferences.put(Constants.USER_ID, user.getId());
            preferences.put(Constants.USER_LOGGED_IN, Boolean.valueOf(true));
            // Setting the logged-in flag and removing the logout flag together mark the session as
            // active.
            preferences.remove(Constants.LOGOUT_FLAG);

            application.setCurrentUser(user);
            application.trackEvent("User Logged In", Constants.LOGIN_EVENT_LABEL);

            application.logUserEvent("7001", user.getId()
                                      .toString(), null);

            //track appsflyer
            appsFlyer.setCustomerUserId(user.getId()
                                    .toString());

        } catch (final Throwable throwable) {
            throw throwable;
        }

        // Failures in the EvdeNorHelper call are swallowed, so they can never fail saveUser.
        try {
            //Track push.io identity
            EvdeNorHelper.a.a(user.getId());
        } catch (final Throwable throwable) {}
        return user;
    }
}
