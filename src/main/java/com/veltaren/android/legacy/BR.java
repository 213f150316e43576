package com.veltaren.android.legacy;

/**
 * The bindable variable ids of the app's layouts, as the data-binding compiler would generate them
 * (no compiler runs here); the layouts' bindings set their variables by these ids.
 */
public class BR {
    public static final int _all = 0;
    public static final int courseId = 1;
    public static final int fragment = 2;
    public static final int viewModel = 3;
}
