package com.veltaren.android.util;

import android.util.Patterns;

/** Checks on what a form shows and takes. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
