/*
 * Builds a reactive chain for capturing a screenshot of an activity, and refuses at once when the
 * activity is flagged secure. The one static method starts from an ActivityScreenshotSource for
 * the activity and passes the activity and the view ids to a mapping step. It hands the background
 * scheduler and the Android main-thread scheduler to the steps in turn, then attaches a second
 * source for the same activity.
 */
package com.instabug.library.instacapture.screenshot;

import android.app.Activity;

import androidx.media3.exoplayer.analytics.l;

import com.instabug.library.instacapture.exception.ScreenCapturingFailedException;
import com.instabug.library.instacapture.screenshot.pixelcopy.ActivityScreenshotSource;
import com.instabug.library.settings.RuntimeSettings;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.SecureFlagUtils;

import io.reactivexport.Observable;
import io.reactivexport.Scheduler;
import io.reactivexport.android.schedulers.AndroidSchedulers;
import io.reactivexport.internal.operators.single.f;
import io.reactivexport.internal.operators.single.g;
import io.reactivexport.internal.operators.single.i;
import io.reactivexport.internal.operators.single.j;
import io.reactivexport.r;
import io.reactivexport.schedulers.Schedulers;

/**
 * Builds the observable that captures a screenshot of an activity.
 */
public abstract class ScreenshotObservables {
    public static Observable captureScreenshot(Activity activity, int[] viewIds) {
        // The check runs before any chain is built, so a secure activity makes this method throw
        // synchronously instead of returning an Observable.
        if (SecureFlagUtils.isFlagSecureEnabled(activity)) {
            String errorMessage = "FLAG_SECURE is enabled for activity " + activity.getClass().getName() + " . Not capturing screenshot.";
            SettingsManager.getInstance();
            RuntimeSettings.getInstance();
            throw new ScreenCapturingFailedException(errorMessage);
        }

        io.reactivexport.internal.operators.single.a source = r.b(new ActivityScreenshotSource(activity));
        // Schedulers.b is a static field, so it is checked here and the chain is never built with
        // a null scheduler.
        Scheduler backgroundScheduler = Schedulers.b;
        if (backgroundScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        g sourceOnMain = new i(source, backgroundScheduler).c(AndroidSchedulers.mainThread());
        // This step receives both the activity and viewIds; it is the only place the ids enter the
        // chain.
        g mappedOnMain = new f(sourceOnMain, new androidx.media3.exoplayer.analytics.r(23, activity, viewIds))
                .c(AndroidSchedulers.mainThread());
        g capturedInBackground = new io.reactivexport.internal.operators.single.b(mappedOnMain, new l(23))
                .c(backgroundScheduler);
        io.reactivexport.internal.operators.single.c withCleanup =
                new io.reactivexport.internal.operators.single.c(capturedInBackground, new ActivityScreenshotSource(activity));
        SettingsManager.getInstance();
        RuntimeSettings.getInstance();
        // When the chain has type fuseable.b, its own a() result is returned; otherwise it is
        // wrapped in j.
        return (Object) withCleanup instanceof io.reactivexport.internal.fuseable.b
                ? ((io.reactivexport.internal.fuseable.b) (Object) withCleanup).a() : new j(withCleanup);
    }
}
