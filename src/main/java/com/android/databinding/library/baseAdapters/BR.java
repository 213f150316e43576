package com.android.databinding.library.baseAdapters;

/**
 * The bindable property ids of the view models, as the data-binding compiler would generate them
 * (no compiler runs here; the bindings are written by hand and name them directly).
 */
public class BR {
    public static final int _all = 0;
    public static final int alpha = 1;
    public static final int archived = 2;
    public static final int availableOffline = 3;
    public static final int complete = 4;
    public static final int course = 5;
    public static final int downloading = 6;
    public static final int errorMessage = 7;
    public static final int errorTitle = 8;
    public static final int expanded = 9;
    public static final int favorited = 10;
    public static final int firstLecture = 11;
    public static final int fullScreen = 12;
    public static final int itemTitle = 13;
    public static final int lastLecture = 14;
    public static final int objectIndex = 15;
    public static final int progress = 16;
    public static final int selected = 17;
    public static final int title = 18;
    public static final int visible = 19;
    public static final int resourceCount = 20;
}
