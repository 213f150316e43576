package com.veltaren.android.util;

import android.content.Context;

import com.veltaren.android.commonui.core.util.Alerts;
import com.veltaren.android.ufb.R;

@Deprecated
public class AlertUtils {
    @Deprecated
    public static void showErrorAlert(Context context, int message) {
        // A null context drops the alert quietly instead of throwing.
        if (context != null) {
            Alerts.showAlert(context, R.string.error, message, R.string.ok, 0, true, null, null, null);
        }
    }
}
