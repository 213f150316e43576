package com.veltaren.android.util;

import com.google.android.gms.appindexing.Action;
import com.veltaren.android.dao.model.Course;

/**
 * Tells the App Indexing API which course the learner is viewing. The build has no indexing
 * service (the API is a stand-in) and the business app never switches indexing on, so nothing is
 * sent.
 */
public final class AppIndexHelper {
    private AppIndexHelper() {
    }

    public static void startIndexing(Course course, Action action) {
    }

    public static void stopIndexing(Course course, Action action) {
    }
}
