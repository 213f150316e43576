/*
 * Handles an RxJava Consumer callback by eventId for one of two unrelated targets and ignores the
 * emitted value. Id 0 refreshes an OfflineNotificationBarView from current connectivity; any other
 * id restores a B2BLoginHelpFragment form after a failure and shows an error alert.
 */
package com.veltaren.android.commonui.subview;

import android.view.View;

import com.veltaren.android.commonui.util.NetworkStatus;
import com.veltaren.android.fragment.B2BLoginHelpFragment;
import com.veltaren.android.ufb.R;
import com.veltaren.android.util.AlertUtils;

import io.reactivex.functions.Consumer;

public final class SubviewEventConsumer implements Consumer {
    public final int eventId;
    public final Object target;

    public SubviewEventConsumer(Object view, int id) {
        eventId = id;
        target = view;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int eventId = this.eventId;
        Object target = this.target;

        switch (eventId) {
            case 0: {
                OfflineNotificationBarView view = (OfflineNotificationBarView) target;
                // A prior setConnected call blocks automatic updates here, so the bar keeps the
                // state applied by the try-again button.
                if (!view.connectionOverridden) {
                    view.applyConnectionState(NetworkStatus.isConnected());

                    if (view.toast != null && view.toast.getView() != null && view.toast.getView().getWindowVisibility() == View.VISIBLE) {
                        view.toast.cancel();
                    }
                }
                break;
            }
            default: {
                // The target must match the id; for example, an OfflineNotificationBarView paired
                // with id 1 lands here and the cast throws ClassCastException.
                B2BLoginHelpFragment b2BLoginHelpFragment = (B2BLoginHelpFragment) target;
                b2BLoginHelpFragment.binding.formContainer.setVisibility(View.VISIBLE);
                b2BLoginHelpFragment.binding.progressBar.setVisibility(View.GONE);
                AlertUtils.showErrorAlert(b2BLoginHelpFragment.f1(), R.string.ufb_login_help_error_message);
                break;
            }
        }
    }
}
