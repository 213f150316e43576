package com.instabug.library.view;

import android.content.Context;

/** Stand-in for the SDK's view helpers: dp to pixels for the context's display (a is R8's name). */
public class ViewUtils {
    public static int convertDpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int a(Context context, float dp) {
        return convertDpToPx(context, dp);
    }
}
