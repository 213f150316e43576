package com.instabug.library.util;

import android.app.Activity;

/** Stand-in for the SDK's keyboard helper: a (R8 name) hides the activity's soft keyboard. */
public class KeyboardUtils {
    public static void a(Activity activity) {
        SystemServiceUtils.hideKeyboard(activity);
    }
}
