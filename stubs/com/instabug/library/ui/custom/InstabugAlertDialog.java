package com.instabug.library.ui.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Stand-in for the SDK's alert dialog (R8 names): c message, d/e positive/negative texts, f/g their listeners; f() shows it. */
public class InstabugAlertDialog {
    public static class Builder {
        private final Activity activity;
        public String c;
        public String d;
        public String e;
        public DialogInterface.OnClickListener f;
        public DialogInterface.OnClickListener g;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AlertDialog f() {
            return new AlertDialog.Builder(activity).setMessage(c).setPositiveButton(d, f).setNegativeButton(e, g).show();
        }
    }
}
