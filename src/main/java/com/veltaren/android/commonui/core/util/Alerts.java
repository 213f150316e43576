/*
 * Builds a platform AlertDialog, shows it at once and returns the showing dialog. The int-message
 * overload turns its resource id into text and passes it on to the CharSequence overload, so both
 * follow the same rules for the optional title and buttons.
 */
package com.veltaren.android.commonui.core.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Builds and shows the app's alert dialogs. */
public final class Alerts {
    private Alerts() {
    }

    /**
     * Shows a dialog with a title and message (resource ids); a 0 button id leaves that button
     * out, and each listener may be null.
     */
    public static AlertDialog showAlert(Context context, int title, CharSequence message, int positive, int negative,
                                        boolean cancelable, DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener,
                                        DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setOnDismissListener(dismissListener);
        // A title id of 0 is the signal for no title, so setTitle is never handed 0, which is not
        // a valid resource id.
        if (title != 0) {
            builder.setTitle(title);
        }
        if (positive != 0) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != 0) {
            builder.setNegativeButton(negative, negativeListener);
        }
        // show() creates and displays the dialog in one call, so the caller gets back a dialog
        // that is already visible.
        return builder.show();
    }

    public static AlertDialog showAlert(Context context, int title, int message, int positive, int negative,
                                        boolean cancelable, DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener,
                                        DialogInterface.OnDismissListener dismissListener) {
        // Only the title and button ids treat 0 as absent; the message id must name a real string
        // resource, or getText throws.
        return showAlert(context, title, context.getText(message), positive, negative, cancelable,
                positiveListener, negativeListener, dismissListener);
    }
}
