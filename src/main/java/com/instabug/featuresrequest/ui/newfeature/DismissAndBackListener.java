/*
 * Dialog button handler that dismisses the dialog and then triggers the hosting activity's back
 * handling, so one tap both closes the dialog and leaves the screen.
 */
package com.instabug.featuresrequest.ui.newfeature;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class DismissAndBackListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public DismissAndBackListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.onBackPressed();
    }
}
