package com.instabug.library.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for the SDK's progress dialog (R8 names): c shows it, a dismisses it. */
public class IBGProgressDialog {
    private final AlertDialog dialog;

    IBGProgressDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void c() {
        dialog.show();
    }

    public void a() {
        dialog.dismiss();
    }

    /** a: the message; b: the spinner's colour; a(activity) builds the dialog (not cancelable). */
    public static class Builder {
        public String a;
        public int b;

        public IBGProgressDialog a(Activity activity) {
            LinearLayout layout = new LinearLayout(activity);
            int padding = ViewUtils.convertDpToPx(activity, 24);
            layout.setPadding(padding, padding, padding, padding);
            ProgressBar spinner = new ProgressBar(activity);
            spinner.setIndeterminateTintList(ColorStateList.valueOf(b));
            TextView message = new TextView(activity);
            message.setText(a);
            message.setPadding(padding, 0, 0, 0);
            layout.addView(spinner);
            layout.addView(message);
            return new IBGProgressDialog(new AlertDialog.Builder(activity).setView(layout).setCancelable(false).create());
        }
    }
}
