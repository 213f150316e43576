package com.google.android.gms.appindexing;

/**
 * Stand-in for the App Indexing API's action (not served): what the learner views, as the
 * indexing calls take it. No indexing service runs in this build.
 */
public class Action {
}
