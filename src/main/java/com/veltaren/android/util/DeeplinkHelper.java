package com.veltaren.android.util;

import android.net.Uri;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.DeeplinkReceivedEvent;
import com.veltaren.android.interfaces.LaunchParametersConfiguration;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The deep link waiting to be opened, kept until the user is signed in and a screen takes it.
 */
public final class DeeplinkHelper {
    private static final DeeplinkHelper INSTANCE = new DeeplinkHelper();

    @Inject LaunchParametersConfiguration launchParametersConfiguration;

    private Uri deeplinkUri;
    private boolean fromLaunchParameters;

    private DeeplinkHelper() {
    }

    public static DeeplinkHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A link the app is opened with: the build's launch parameters take the ones they know (portal
     * name, SSO return, backdoor) and keep a signed-out user's link for after sign-in; a signed-in
     * user's other links are kept here and announced, to be opened now.
     */
    public void handleDeeplink(Uri uri) {
        Injector.getAppInjector().inject(this);
        if (!launchParametersConfiguration.handleDeepLink(uri) && UdemyAPIConstants.token != null) {
            setDeeplinkUri(uri);
            EventBus.getDefault().post(new DeeplinkReceivedEvent());
        }
    }

    public void setDeeplinkUri(Uri uri) {
        deeplinkUri = uri;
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
