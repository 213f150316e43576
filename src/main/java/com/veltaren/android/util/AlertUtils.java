/*
 * Wraps Alerts.showAlert for simple dialogs, filling the argument slots the callers leave out with
 * 0, true or null. The overloads differ only in which listeners they pass and in whether the
 * message is a resource id or a string. showMessage is the exception: it shows a short Snackbar on
 * a view instead of a dialog.
 */
package com.veltaren.android.util;

import android.content.Context;
import android.content.DialogInterface;

import com.veltaren.android.commonui.core.util.Alerts;
import com.veltaren.android.ufb.R;

@Deprecated
public class AlertUtils {
    @Deprecated
    public static void showErrorAlert(Context context, int message) {
        // Only this method skips a null context; the other helpers pass it on unchecked.
        if (context != null) {
            // The title is fixed to the error string, and 0 sits in the slot where
            // showChoiceDialog passes its second option.
            Alerts.showAlert(context, R.string.error, message, R.string.ok, 0, true, null, null, null);
        }
    }

    public static void showAlert(Context context, int title, int message, int ok,
                                 DialogInterface.OnClickListener okListener) {
        Alerts.showAlert(context, title, message, ok, 0, true, okListener, null, null);
    }

    public static void showAlert(Context context, int title, int message, int ok,
                                 DialogInterface.OnClickListener okListener, DialogInterface.OnDismissListener dismissListener) {
        Alerts.showAlert(context, title, message, ok, 0, true, okListener, null, dismissListener);
    }

    public static void showAlert(Context context, int title, int message, int ok) {
        // Gives the same dialog as showSimpleAlert, with no click listener.
        showAlert(context, title, message, ok, null);
    }

    public static void showAlert(Context context, int title, String message, int ok) {
        Alerts.showAlert(context, title, message, ok, 0, true, null, null, null);
    }

    public static void showSimpleAlert(Context context, int title, int message, int ok) {
        showAlert(context, title, message, ok, null);
    }

    public static void showNoNetworkAlert(Context context) {
        // showOfflineAlert shows this same warning.
        showAlert(context, R.string.warning, R.string.login_problem_text_no_connection, R.string.ok, null);
    }

    public static void showOfflineAlert(Context context) {
        showNoNetworkAlert(context);
    }

    public static void showChoiceDialog(Context context, int title, int message, int firstOption,
                                        DialogInterface.OnClickListener firstListener, int secondOption,
                                        DialogInterface.OnClickListener secondListener) {
        Alerts.showAlert(context, title, message, firstOption, secondOption, true, firstListener, secondListener, null);
    }

    /** Asks to confirm; the listener hears which button was pressed. */
    public static void showConfirmDialog(Context context, int message, DialogInterface.OnClickListener listener) {
        // Passes 0 for the title, and the one listener fills both the OK and the cancel slots.
        Alerts.showAlert(context, 0, message, R.string.ok, R.string.cancel, true, listener, listener, null);
    }

    /** A short message at the bottom of the view's screen. */
    public static void showMessage(android.view.View view, String message) {
        // A null view is skipped, since Snackbar.make needs a view to find its parent.
        if (view != null) {
            android.support.design.widget.Snackbar.make(view, message, android.support.design.widget.Snackbar.LENGTH_SHORT).show();
        }
    }

    /** Asks with two buttons; the listener hears which one was pressed. */
    public static void showDialog(Context context, int title, int message, int positive, int negative, boolean cancelable,
                                  DialogInterface.OnClickListener listener) {
        // The caller sets the slot that the other helpers fill with true.
        Alerts.showAlert(context, title, message, positive, negative, cancelable, listener, listener, null);
    }
}
