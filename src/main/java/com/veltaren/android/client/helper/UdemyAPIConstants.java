package com.veltaren.android.client.helper;

import com.veltaren.android.legacy.BuildConfig;

public class UdemyAPIConstants {

    /**
     * Fixed per build variant at compile time through BuildConfig.
     */
    public static final String BASE_URL = BuildConfig.BASE_URL;


    /**
     * token kept statically in memory
     */
    public static String token = null;

}
