package com.veltaren.android.util;

import android.content.Context;

import java.util.Date;

/** Dates as the app shows them. */
public final class DateUtil {
    private DateUtil() {
    }

    /** The date in the device's medium format, e.g. "May 1, 2024"; "" for none. */
    public static String format(Context context, Date date) {
        return date == null ? "" : android.text.format.DateFormat.getMediumDateFormat(context).format(date);
    }
}
