package com.veltaren.android.util;

import android.net.Uri;

import com.veltaren.android.client.helper.UdemyAPIConstants;

/**
 * The deep link waiting to be opened, kept until the user is signed in and a screen takes it.
 */
public final class DeeplinkHelper {
    private static final DeeplinkHelper INSTANCE = new DeeplinkHelper();

    private Uri deeplinkUri;
    private boolean fromLaunchParameters;

    private DeeplinkHelper() {
    }

    public static DeeplinkHelper getInstance() {
        return INSTANCE;
    }

    public void setDeeplinkUri(Uri uri) {
        deeplinkUri = uri;
    }

    /** Keeps a deep link that arrived with a push message until a screen opens it. */
    public void handleDeeplink(Uri uri) {
        setDeeplinkUri(uri);
    }

    public void setFromLaunchParameters(boolean fromLaunchParameters) {
        this.fromLaunchParameters = fromLaunchParameters;
    }

    public boolean isFromLaunchParameters() {
        return fromLaunchParameters;
    }

    public boolean hasDeeplink() {
        return deeplinkUri != null;
    }

    public boolean hasPendingDeeplink() {
        return hasDeeplink();
    }

    /** A deep link that can be opened now: one is waiting and a session exists. */
    public boolean isAuthenticated() {
        return hasDeeplink() && UdemyAPIConstants.token != null;
    }

    /** Hands the waiting deep link over and forgets it. */
    public Uri takeDeeplink() {
        Uri uri = deeplinkUri;
        deeplinkUri = null;
        fromLaunchParameters = false;
        return uri;
    }
}
