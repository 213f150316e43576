package com.instabug.library.sessionV3.ratingDialogDetection;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

/**
 * Stand-in for the SDK's keyboard window holder: follows the IME insets of an activity's window and
 * adds up how long (microseconds) the keyboard was shown.
 */
public class KeyboardWindowHolder {
    private long shownAt;
    private long duration;

    /** Attaches on the main thread, where the activity's window is made. */
    @RequiresApi(Build.VERSION_CODES.R)
    public void setListener(Activity activity) {
        activity.runOnUiThread(() -> activity.getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> {
            onKeyboardVisible(insets.isVisible(WindowInsets.Type.ime()));
            return view.onApplyWindowInsets(insets);
        }));
    }

    private synchronized void onKeyboardVisible(boolean visible) {
        long now = System.nanoTime() / 1000;
        if (visible && shownAt == 0) {
            shownAt = now;
        } else if (!visible && shownAt != 0) {
            duration += now - shownAt;
            shownAt = 0;
        }
    }

    public synchronized long getKeyboardDuration() {
        return duration + (shownAt == 0 ? 0 : System.nanoTime() / 1000 - shownAt);
    }

    public synchronized void reset() {
        shownAt = 0;
        duration = 0;
    }
}
