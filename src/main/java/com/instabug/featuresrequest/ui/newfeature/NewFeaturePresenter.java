/*
 * Presenter for the new-feature screen that pre-fills user info and submits the request. On
 * construction it either queues a background load of the stored email and name or hides the
 * user-info fields. sendFeatureRequest saves the typed identity, shows loading and hands the
 * request to the service on the IO pool. The service's callbacks post a close on success, or an
 * error on failure or no network, back to the main thread. Each view access in this class is
 * guarded by a null check.
 */
package com.instabug.featuresrequest.ui.newfeature;

import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.featuresrequest.network.service.FeatureRequestsService;
import com.instabug.featuresrequest.settings.FeatureRequestsSettings;
import com.instabug.library.Instabug;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.user.UserManager;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

public class NewFeaturePresenter extends BasePresenter {
    public final NewFeatureView view;

    public final FeatureRequestsSettings settings = FeatureRequestsSettings.getInstance();

    /**
     * Written by the background load task off the main thread, hence volatile so other threads see
     * the latest value.
     */
    public volatile String email = null;

    public NewFeaturePresenter(NewFeatureView view) {
        super(view);

        this.view = view;

        // Kind 2 falls to the task's default branch, which reads the stored email and name.
        if (settings.isUserInfoEnabled()) {
            // load the stored email and name in the background
            PoolProvider.postIOTask(new FeatureRequestTask(this, 2));
        } else {
            if (this.view != null) {
                this.view.hideUserInfoFields();
                this.view.hideUserInfoHint();
            }
        }
    }

    /**
     * update ui fields with email and username
     *
     * @param email type: String
     * @param name  type: String
     */
    public static void fillFields(NewFeaturePresenter presenter, String email, String name) {
        NewFeatureView psView = presenter.view;

        if (psView == null) {
            return;
        }

        // A null value leaves its field as it is, so a missing stored email does not clear what is
        // shown.
        if (email != null) {
            psView.setEmail(email);
        }

        if (name != null) {
            psView.setName(name);
        }
    }

    /**
     * Build a feature request from the entered data and send it
     */
    public final void sendFeatureRequest() {
        final NewFeatureView psView = this.view;

        if (psView == null) {
            return;
        }

        // Typed values are saved only when user info is enabled; when it is disabled, the request
        // gets an empty name and email.
        if (settings.isUserInfoEnabled()) {
            InstabugCore.setEnteredEmail(psView.getEmail());
            InstabugCore.setEnteredUsername(psView.getName());
        }

        psView.showLoading();

        final FeatureRequest feature = new FeatureRequest(settings.isUserInfoEnabled() ? UserManager.getUserName() : "",
                settings.isUserInfoEnabled() ? UserManager.getUserEmail() : "",
                InstabugCore.getPushNotificationToken());
        // A null title becomes an empty string, while the description is passed as returned.
        feature.setTitle(psView.getTitle() == null ? "" : psView.getTitle());
        feature.setDescription(psView.getDescription());


        // Without an application context the request is not sent.
        if (Instabug.getApplicationContext() == null) {
            return;
        }

        FeatureRequestsService service = FeatureRequestsService.getInstance();
        Request.Callbacks<Boolean, Throwable> callbacks = new Request.Callbacks<Boolean, Throwable>() {
            @Override
            public void onSucceeded(Boolean result) {
                InstabugSDKLogger.logDebug("IBG-FR",
                        "featureRequest synced successfully");
                PoolProvider.postMainThreadTask(new FinishSendRunnable(NewFeaturePresenter.this));
            }

            @Override
            public void onFailed(Throwable e) {
                InstabugSDKLogger.logException("IBG-FR",
                        "Something went wrong while sending featureRequest: " + feature, e);
                // Failure and no-network take the same path: a kind 0 task that hides loading and
                // shows the add-comment error string.
                PoolProvider.postMainThreadTask(new FeatureRequestTask(NewFeaturePresenter.this, 0));
            }

            @Override
            public void onNoNetwork() {
                InstabugSDKLogger.logError("IBG-FR",
                        "Something went wrong while sending featureRequest: " + feature
                                + " Device is offline");
                PoolProvider.postMainThreadTask(new FeatureRequestTask(NewFeaturePresenter.this, 0));
            }
        };
        InstabugSDKLogger.logDebug("IBG-FR", "Sending new feature");
        PoolProvider.postIOTask(new androidx.media3.common.util.c(25, service, feature, callbacks));
    }
}
