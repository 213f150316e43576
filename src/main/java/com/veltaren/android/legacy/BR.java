package com.veltaren.android.legacy;

/** The ids of the bound variables, as the data-binding compiler numbers them; 0 is "every field". */
public class BR {
    public static final int _all = 0;
    public static final int onboardingViewModel = 1;
    public static final int viewModel = 2;
}
