/*
 * A mode other than 0 sends the request. The response goes to a FeaturesResponseCallback built
 * from the service and the caller's callbacks, and the reposted task carries the same service and
 * callbacks.
 */
package com.instabug.library.networkv2.service;

import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import org.json.JSONException;

/**
 * Fetches the enabled features: mode 0 posts this task again with mode 1, which sends the request.
 */
public final class FeaturesFetchRunnable implements Runnable {
    public final int mode;
    public final FeaturesRequestBuilder service;
    public final Request.Callbacks callbacks;

    public FeaturesFetchRunnable(FeaturesRequestBuilder service, Request.Callbacks callbacks, int mode) {
        this.mode = mode;
        this.service = service;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // getClass on a null service throws NullPointerException here, before anything is
                // posted.
                service.getClass();
                PoolProvider.postTask(new FeaturesFetchRunnable(service, callbacks, 1));
                break;
            default:
                FeaturesRequestBuilder service = this.service;
                service.getClass();
                // With null callbacks, nothing is requested and nothing is reported.
                if (callbacks != null) {
                    try {
                        InstabugSDKLogger.logDebug("IBG-Core", "Getting enabled features for this application");
                        Request rq = FeaturesRequestBuilder.buildFeaturesRequest();
                        service.networkManager.doRequest("CORE", 1, rq, new FeaturesResponseCallback(service, callbacks));
                    } catch (JSONException e) {
                        // Only a JSONException from building the request is reported; other
                        // exceptions propagate out of run.
                        callbacks.onFailed(e);
                    }
                }
                break;

        }

    }

}
