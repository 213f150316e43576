/*
 * Runnable whose behavior is chosen by the kind code given at construction, with the target cast
 * to the type that branch expects. Kind 0 reports a failed send on a presenter's view. Kind 1
 * shows a confirmation snackbar on a fragment. Any other kind reads the stored email and name and
 * posts them to the main thread along with the presenter. The presenter posts kind 2 to the IO
 * pool and kind 0 to the main thread.
 */
package com.instabug.featuresrequest.ui.newfeature;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.ui.custom.CustomSnackbar;
import com.instabug.featuresrequest.ui.custom.SnackbarLayout;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.settings.PersistableSettings;
import com.instabug.library.user.UserManager;
import com.instabug.library.util.LocaleHelper;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.library.util.threading.PoolProvider;

public final class FeatureRequestTask implements Runnable {

    /**
     * Untyped so one class can serve both presenters and fragments; a target of the wrong type for
     * its kind fails with ClassCastException in run.
     */
    public final Object target;
    public final int kind;

    public FeatureRequestTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // sending failed
                NewFeaturePresenter presenter = (NewFeaturePresenter) target;
                // With no view attached, the failure is dropped without any visible effect.
                if (presenter.view != null) {

                    presenter.view.hideLoading();
                    presenter.view.showError(R.string.feature_request_str_add_comment_error);
                }
                break;
            case 1:
                // show the confirmation toast for the new feature
                final NewFeatureFragment holder = (NewFeatureFragment) target;

                if (holder.getContext() != null) {
                    // The custom placeholder text wins; if it comes back null, the localized
                    // default string is used instead.
                    String newFeatureToastString = PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.FEATURES_REQUEST_ADD_FEATURE_TOAST, holder.getLocalizedString(R.string.feature_requests_new_toast_message));
                    if (newFeatureToastString == null) {
                        newFeatureToastString = holder.getLocalizedString(R.string.feature_requests_new_toast_message);
                    }

                    CustomSnackbar snackbar = new CustomSnackbar(holder.newFeatureLayout);
                    SnackbarLayout snackbarLayout = snackbar.snackbarLayout;
                    TextView messageView = snackbarLayout.getMessageView();
                    if (messageView != null) {
                        messageView.setText(newFeatureToastString);
                    }
                    snackbar.durationMode = 0;
                    TextView actionView = snackbarLayout.getActionView();
                    if (actionView != null) {
                        // -1 is the packed ARGB int for opaque white.
                        actionView.setTextColor(-1);
                    }

                    boolean isRtl = LocaleHelper.isRTL(holder.getContext());
                    Context context = snackbar.context;
                    TextView iconTarget = snackbarLayout.getMessageView();
                    Drawable closeIcon = ContextCompat.getDrawable(context, R.drawable.ibg_core_ic_close);
                    if (closeIcon == null) {
                        // A missing close drawable aborts the whole toast with an exception
                        // instead of showing it without an icon.
                        throw new IllegalArgumentException("resource_id is not a valid drawable!");
                    }
                    // close icon scaled to 24dp
                    Drawable scaledIcon = snackbar.scaleDrawable(closeIcon,
                            (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * 24.0F));
                    // The size above is 24dp in pixels, for example 480 / 160 × 24 = 72 px at 480
                    // dpi. Compound drawables come as left, top, right, bottom: the icon takes the
                    // left slot in right-to-left locales and the right slot otherwise, and the
                    // other three are kept.
                    if (iconTarget != null) {
                        Drawable[] compoundDrawables = iconTarget.getCompoundDrawables();
                        if (isRtl) {
                            iconTarget.setCompoundDrawables(scaledIcon, compoundDrawables[1], compoundDrawables[2],
                                    compoundDrawables[3]);
                        } else {
                            iconTarget.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], scaledIcon,
                                    compoundDrawables[3]);
                        }
                    }

                    snackbarLayout.duration = 3000;
                    snackbarLayout.setBackgroundColor(holder.getResources().getColor(R.color.ib_fr_new_feature_toast_bg));
                    TextView snackbarText = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
                    // The snackbar is shown only when its text view is found; otherwise the
                    // configured snackbar is never displayed.
                    if (snackbarText != null) {
                        snackbarText.setTextColor(-1);
                        snackbar.show();
                    }
                }
                break;
            default:
                // load the stored email and name, then fill the view on the main thread
                presenter = (NewFeaturePresenter) target;

                // The email is also stored on the presenter, whose field is volatile because this
                // write happens on a background thread.
                String email = presenter.email = UserManager.getEnteredEmail();

                // The name stays empty when the settings instance or its preferences are missing.
                String name = "";
                PersistableSettings settings = PersistableSettings.getInstance();
                if (settings != null) {
                    SharedPreferences preferences = PersistableSettings.getInstance().preferences;
                    if (preferences != null) {
                        name = preferences.getString("entered_name", "");
                    }
                }

                // View updates belong on the main thread, so the values read here are posted there
                // together with the presenter.
                PoolProvider.postMainThreadTask(new androidx.media3.common.util.c(28,
                        presenter,
                        email,
                        name
                ));
        }
    }
}
