package com.veltaren.android.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the API writes them and as the app shows them. */
public final class DateUtil {
    private DateUtil() {
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.US).format(new Date());
    }

    /** An API date shown as the device shows dates ("Mar 4, 2026"); what can't be read is shown as it came. */
    public static String formatDate(Context context, String apiDate) {
        if (apiDate == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.US).parse(apiDate);
            return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        } catch (ParseException e) {
            return apiDate;
        }
    }

    /** The date in the device's medium format, e.g. "May 1, 2024"; "" for none. */
    public static String format(Context context, Date date) {
        return date == null ? "" : android.text.format.DateFormat.getMediumDateFormat(context).format(date);
    }
}
