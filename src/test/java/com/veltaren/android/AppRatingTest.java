/*
 * Checks the app rating prompt, which the main screen shows on resume once at least 1800 watched
 * seconds fall within the last seven days. Watched seconds are kept per day in preferences as
 * minutesConsumed0 to minutesConsumed6, numbered by days ago, together with the time of the last
 * update. Adding seconds first shifts these slots by the days passed. The prompt's rate and
 * feedback buttons open the store page and a support request.
 */
package com.veltaren.android;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.veltaren.android.helper.AppRatingHelper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zendesk.support.request.RequestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppRatingTest extends MainScreenTestSupport {

    @Test
    public void mainScreenShowsThePromptOnceWhenItResumesAfterThirtyMinutesWatchedInTheWeek() throws Exception {
        UfbMainActivity main = startMainScreen();
        AppRatingHelper helper = new AppRatingHelper();

        // 1799 seconds is one short of thirty minutes, so the resume that follows must show no
        // dialog. The single added second then reaches 1800.
        helper.addPoints(1799L);
        mainScreen.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());

        helper.addPoints(1L);
        mainScreen.pause().resume();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(com.veltaren.android.ufb.R.string.app_feedback_title), titleOf((MaterialDialog) prompt));

        // A further resume leaves the same dialog as the latest one, so the prompt is shown only
        // once.
        mainScreen.pause().resume();
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateOpensTheStorePageAndFeedbackOpensASupportRequest() throws Exception {
        UfbMainActivity main = startMainScreen();
        new AppRatingHelper().addPoints(1800L);
        mainScreen.pause().resume();
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();

        DialogActionExtKt.getActionButton(prompt, WhichButton.POSITIVE).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.veltaren.android"),
                shadowOf(main).getNextStartedActivity().getData());

        DialogActionExtKt.getActionButton(prompt, WhichButton.NEUTRAL).performClick();
        RequestActivity.Builder request = (RequestActivity.Builder) RequestActivity.lastShown()[0];
        assertEquals("Feedback on the Android app", request.subject);
        // The feedback request carries a fixed subject and these four tags, in this order.
        assertEquals(Arrays.asList("android", "android_app", "App Feedback", "mobile"), request.tags);
    }

    @Test
    public void watchedSecondsAddUpForTodayAndMoveOnAsDaysPass() throws Exception {
        startMainScreen();
        AppRatingHelper helper = new AppRatingHelper();
        // The last update was two days ago. Adding 15 and 15 shifts each slot two days: 100 moves
        // from day 0 to day 2, the 50 at day 5 moves past day 6 and is dropped, and today becomes
        // 30.
        prefs().put("minutesConsumed0", 100L);
        prefs().put("minutesConsumed5", 50L);
        prefs().put("SecondsConsumedLastUpdated", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));

        helper.addPoints(15L);
        helper.addPoints(15L);

        assertEquals(30L, (long) prefs().getLong("minutesConsumed0", -1L));
        assertEquals(0L, (long) prefs().getLong("minutesConsumed1", -1L));
        assertEquals(100L, (long) prefs().getLong("minutesConsumed2", -1L));
        assertEquals(0L, (long) prefs().getLong("minutesConsumed6", -1L));
    }

    @Test
    public void minutesWatchedMoreThanTheDaysAgoNoLongerBringThePrompt() throws Exception {
        startMainScreen();
        // The 1800 seconds are moved eight days back, beyond all seven slots, so the total is zero
        // and no prompt appears.
        new AppRatingHelper().addPoints(1800L);
        // the learner comes back eight days later, having watched nothing since
        prefs().put("SecondsConsumedLastUpdated", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        mainScreen.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String titleOf(MaterialDialog dialog) {
        // The title is read from the dialog's title text view.
        return ((android.widget.TextView) dialog.getView().findViewById(com.afollestad.materialdialogs.R.id.md_text_title)).getText().toString();
    }
}
