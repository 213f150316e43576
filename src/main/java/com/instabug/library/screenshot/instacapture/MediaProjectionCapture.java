/*
 * Base for screenshot captures that go through media projection. capture checks the activity,
 * stops auto screen recording trimming and then hands off to the subclass's doCapture. Any
 * Throwable thrown along the way is logged and passed to the listener's onCapturingFailure rather
 * than propagating.
 */
package com.instabug.library.screenshot.instacapture;

import android.app.Activity;

import com.instabug.library.core.eventbus.AutoScreenRecordingEventBus;
import com.instabug.library.internal.video.ScreenRecordingServiceAction$CustomeActions;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public abstract class MediaProjectionCapture implements ScreenshotCapture {

    public static final Companion companion = new Companion(0);

    @Override
    public final void capture(Activity activity, ScreenshotCapturer$CapturingListener capturingListener) {
        InstabugSDKLogger.logDebug("IBG-Core", "start capture screenshot Using MediaProjection");
        Object result = null;
        try {
            int resultCompanion = Result.b;
            // A finishing activity is skipped entirely, so doCapture is never called for it.
            Activity notFinishingActivity = !activity.isFinishing() ? activity : null;
            if (notFinishingActivity != null) {
                SettingsManager.getInstance().getClass();

                if (SettingsManager.isAutoScreenRecordingEnabled()) {
                    // this to stop trimming if still running
                    AutoScreenRecordingEventBus.getInstance().post(ScreenRecordingServiceAction$CustomeActions.STOP_TRIM_KEEP);
                }

                // On success capture itself tells the listener nothing; the listener hears from
                // capture only when a Throwable is thrown.
                doCapture(activity, capturingListener);
                result = Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            int resultCompanion = Result.b;
            result = ResultKt.createFailure(throwable);
        }

        if (Result.a(result) != null) {
            InstabugSDKLogger.logError("IBG-Core", "something went wrong while capturing screenshot Using MediaProjection");
        }

        Throwable error = Result.a(result);
        if (error != null) {
            capturingListener.onCapturingFailure(error);
        }
    }

    /**
     * Subclasses do the actual capture. It runs on the caller's thread, after the trimming stop
     * has been posted.
     */
    public abstract void doCapture(Activity activity, ScreenshotCapturer$CapturingListener capturingListener);

    public static final class Companion {

        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }
}
