package com.veltaren.android.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Whether the lecture pane is shown full screen. Phones go full screen by turning to landscape;
 * tablets by hiding the course info pane.
 */
public final class ScreenUtils {

    private static boolean fullScreen;

    private ScreenUtils() {
    }

    public static boolean isFullScreen() {
        return fullScreen;
    }

    public static void setFullScreen(boolean fullScreen) {
        ScreenUtils.fullScreen = fullScreen;
    }

    public static void toggleFullScreen() {
        fullScreen = !fullScreen;
    }

    /** Leaves full screen, as a rotation by the learner does. */
    public static void resetFullScreen() {
        fullScreen = false;
    }

    /** A media page that starts in landscape starts full screen. */
    public static void lockOrientation(boolean portrait) {
        fullScreen = !portrait;
    }

    /** Turns a phone to landscape (full screen) from portrait, or back to portrait. */
    public static void enterFullScreen(int orientation, Activity activity) {
        fullScreen = orientation == Configuration.ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
