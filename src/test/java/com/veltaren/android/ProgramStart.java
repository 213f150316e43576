/*
 * Follows the app's own chain of screens from its launcher and records where it stops. The loop
 * builds each activity from the intent the previous one started, waits a while for it to start
 * another, and stops at the first screen that starts nothing. That screen's decor view is then
 * drawn at 1080 by 1920 into a PNG, and collectTexts gathers its visible texts for the printout.
 */
package com.veltaren.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltaren.android.helper.Constants;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program the way the device does (the manifest's Application, then its launcher activity) against
 * the stand-in API server, follows every screen the program opens by itself, then prints the screen it reached
 * and saves it as target/screen.png. With -Dsession=E-MAIL it starts with that user's stored session.
 * Run: mvn -B -q test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false [-Dsession=ada@acme.example]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        String email = System.getProperty("session");
        if (email != null && !email.isEmpty()) {
            // The token from server.openSession and the organization id are stored before any
            // activity is built, so the first screen already reads a stored session.
            prefs().put(Constants.ACCESS_TOKEN, server.openSession(email));
            prefs().put(UfbDataManager.ORGANIZATION_ID, 7L);
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // The recorded start's component name becomes an activity class; asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            // Up to 60 rounds, each advancing the main looper by 50 ms and sleeping 50 ms, so a
            // screen gets about 3 seconds of looper time and 3 of wall time to start the next one.
            for (int i = 0; i < 60 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                intent = shadowOf(screen).getNextStartedActivity();
                Thread.sleep(50);
            }
        }
        View root = screen.getWindow().getDecorView();
        // Exact measure specs fix the size without a real window, and the class's NATIVE graphics
        // mode makes draw render real pixels into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must already exist.
        // PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Reached " + screen.getClass().getName() + ":" + texts + "\nPicture: target/screen.png");
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE together with all of
     * its children. Each non-empty TextView text, including that of subclasses such as buttons,
     * goes on its own indented line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
