package com.instabug.library.tracking;

/**
 * Stand-in for the SDK's app visibility tracker: the host's activities started and not yet stopped,
 * as the core's activity tracking counts them.
 */
public class AppVisibilityTracker {
    public static class State {
        public int getCount() {
            return InstabugInternalTrackingDelegate.getInstance().getStartedActivities();
        }
    }

    public final State state = new State();
}
