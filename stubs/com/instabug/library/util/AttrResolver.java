package com.instabug.library.util;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for the SDK's theme attribute resolver: the colour a theme attribute holds (a, resolveAttributeColor). */
public class AttrResolver {
    public static int resolveAttributeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return 0;
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static int a(Context context, int attr) {
        return resolveAttributeColor(context, attr);
    }
}
