package com.veltaren.android.client.helper;

import com.veltaren.android.legacy.BuildConfig;

public class UdemyAPIConstants {

    /**
     * Fixed per build variant at compile time through BuildConfig.
     */
    public static final String BASE_URL = BuildConfig.BASE_URL;

    /** The debug builds' API address; this build has no separate development host. */
    public static final String API_20_URL_DEV = BASE_URL + "api-2.0/";


    /**
     * token kept statically in memory
     */
    public static String token = null;

}
