package com.instabug.library.internal.storage.cache.dbv2;

import java.util.List;

/** Stand-in for the SDK's where argument: a value bound to a "?" of a selection. */
public class IBGWhereArg {
    public final String value;
    public final boolean isString;

    public IBGWhereArg(String value, boolean isString) {
        this.value = value;
        this.isString = isString;
    }

    /** The values in order, or null for no arguments. */
    public static String[] a(List<IBGWhereArg> args) {
        if (args == null) return null;
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) values[i] = args.get(i).value;
        return values;
    }
}
