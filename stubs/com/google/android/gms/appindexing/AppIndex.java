package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google's App Indexing API (not served). The build has no indexing service: the
 * API handle is absent, and the app only adds it when app indexing is switched on, which the
 * business app never does.
 */
public final class AppIndex {
    public static final Api<Api.ApiOptions.NoOptions> b = null;

    private AppIndex() {
    }
}
