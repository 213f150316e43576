/*
 * Renders a real activity under Robolectric's native graphics and captures it through
 * ScreenshotObservables. The tests check the bitmap's size and pixels, that hidden view ids are
 * painted over and then restored, that a shown popup is drawn in, that the screenshot counter
 * grows once per capture, and that a FLAG_SECURE window makes the capture call throw. The capture
 * helper drives the main looper itself, because the result arrives through callbacks while the
 * test thread waits.
 */
package com.instabug.library.instacapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.instabug.library.Instabug;
import com.instabug.library.instacapture.exception.ScreenCapturingFailedException;
import com.instabug.library.instacapture.screenshot.ScreenshotObservables;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

/** Screenshots of a real activity through the screenshot observables (PixelCopy), as the SDK captures them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest {
    /** A red screen with a blue square at its top left. */
    public static class ColorActivity extends Activity {
        /**
         * Kept so tests can read the square's id and its position in the window.
         */
        View square;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.RED);
            square = new View(this);
            square.setId(View.generateViewId());
            square.setBackgroundColor(Color.BLUE);
            // The square is 60 by 60 pixels at the root's top left, so its centre is 30 pixels in
            // from its corner and anything 60 or more pixels to its right is red.
            root.addView(square, new FrameLayout.LayoutParams(60, 60));
            setContentView(root);
        }
    }

    private static Bitmap capture(Activity activity, int[] hiddenIds) throws Exception {
        // Holds the first thing either callback hands over, a Bitmap or a Throwable; null means
        // nothing has arrived yet.
        AtomicReference<Object> result = new AtomicReference<>();
        ScreenshotObservables.captureScreenshot(activity, hiddenIds).l(result::set, result::set);
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s, because under
        // Robolectric queued main-thread work runs only when the test idles the looper.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A Throwable from the error callback fails the test with it as the cause, instead of a
        // ClassCastException on the cast below.
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        // One more idle runs main-thread work still queued after the result, before the caller
        // inspects the views.
        shadowOf(Looper.getMainLooper()).idle();
        return (Bitmap) result.get();
    }

    @Test
    public void aScreenshotOfAnActivityHasItsSizeAndPixelsAndIsCounted() throws Exception {
        Instabug.init(RuntimeEnvironment.getApplication());
        ColorActivity activity = Robolectric.buildActivity(ColorActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // Read before capturing, so the later check holds whatever earlier tests added to the
        // shared counter.
        int counted = CoreServiceLocator.screenshotsAnalytics.snapshot().getScreenshotCount().get();

        Bitmap shown = capture(activity, null);
        assertNotNull(shown);
        assertEquals(decor.getWidth(), shown.getWidth());
        assertEquals(decor.getHeight(), shown.getHeight());
        int[] square = new int[2];
        activity.square.getLocationInWindow(square);
        // (x+30, y+30) is the square's centre; (x+90, y+30) lies 30 pixels past its right edge, on
        // the red root.
        assertEquals(Color.BLUE, shown.getPixel(square[0] + 30, square[1] + 30));
        assertEquals(Color.RED, shown.getPixel(square[0] + 90, square[1] + 30));

        // Passing the square's id hides it for this capture only: its pixels come out red, yet it
        // is visible again afterwards.
        Bitmap hidden = capture(activity, new int[]{activity.square.getId()});
        assertEquals(Color.RED, hidden.getPixel(square[0] + 30, square[1] + 30));
        assertEquals(View.VISIBLE, activity.square.getVisibility());
        // There are two captures in this test, so the count rises by exactly two.
        assertEquals(counted + 2, CoreServiceLocator.screenshotsAnalytics.snapshot().getScreenshotCount().get());
    }

    @Test
    public void aPopupTheActivityShowsIsDrawnIntoItsScreenshot() throws Exception {
        Instabug.init(RuntimeEnvironment.getApplication());
        ColorActivity activity = Robolectric.buildActivity(ColorActivity.class).setup().get();
        View content = new View(activity);
        content.setBackgroundColor(Color.GREEN);
        PopupWindow popup = new PopupWindow(content, 40, 40);
        // The popup is shown in a separate window, so the green can only appear if the capture
        // includes windows beyond the activity's own.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        content.getLocationOnScreen(at);
        int[] origin = new int[2];
        activity.getWindow().getDecorView().getLocationOnScreen(origin);

        Bitmap shot = capture(activity, null);
        // Subtracting the decor's screen origin turns the popup's screen position into bitmap
        // coordinates; +20 lands in the middle of the 40 by 40 popup.
        assertEquals(Color.GREEN, shot.getPixel(at[0] - origin[0] + 20, at[1] - origin[1] + 20));
    }

    @Test
    public void aSecureWindowIsNotCaptured() {
        Instabug.init(RuntimeEnvironment.getApplication());
        ColorActivity activity = Robolectric.buildActivity(ColorActivity.class).setup().get();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        try {
            // The exception must come from the call itself, since no callback is ever attached
            // here.
            ScreenshotObservables.captureScreenshot(activity, null);
            fail("captured a secure window");
        } catch (ScreenCapturingFailedException expected) {
            // nothing is captured
        }
    }
}
