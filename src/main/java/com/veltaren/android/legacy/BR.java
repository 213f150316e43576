package com.veltaren.android.legacy;

/** The ids of the bound variables, as the data-binding compiler numbers them; 0 is "every field". */
public class BR {
    public static final int _all = 0;
    public static final int onboardingViewModel = 1;
    public static final int viewModel = 2;
    // course taking: the banned-course page
    public static final int courseId = 3;
    public static final int fragment = 4;
    // category page: its units' title rows and course cards
    public static final int title = 20;
    public static final int courseTitle = 21;
    public static final int courseTitleLines = 22;
    public static final int courseImage = 23;
    public static final int badgeText = 24;
    public static final int badgeType = 25;
    public static final int rating = 26;
    public static final int numReviews = 27;
    public static final int coursePrice = 28;
    public static final int originalPrice = 29;
    public static final int clickListener = 30;
}
