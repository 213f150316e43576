/*
 * Drives the new feature request form inside FeaturesRequestActivity under Robolectric. It covers
 * validation, sending to a test server, prefilling from an earlier send and failure while offline.
 * Each test initializes the SDK, points NetworkManager.baseUrl at a new server and stops it
 * afterwards. Helpers open the activity, find the NewFeatureFragment in the content container, and
 * fill or read the four text inputs. Background work posts back to the main looper, so the tests
 * wait through waitFor, which keeps idling that looper, rather than sleeping.
 */
package com.instabug.featuresrequest.ui.newfeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.ui.FeaturesRequestActivity;
import com.instabug.featuresrequest.ui.custom.ThanksActivity;
import com.instabug.library.Instabug;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewFeatureRequestTest {
    private StandInServer server;

    @Before
    public void startSdk() throws Exception {
        Instabug.init(RuntimeEnvironment.getApplication(), "app-token");
        server = new StandInServer();
        NetworkManager.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anEmptyTitleIsRefusedAndNothingIsSent() throws Exception {
        FeaturesRequestActivity activity = open();
        NewFeatureFragment form = form(activity);
        TextView send = form.getPositiveButton();
        // With an empty title the send button starts disabled. performClick still fires it, and
        // the test expects the required-field error on the title layout and nothing sent.
        assertFalse(send.isEnabled());

        send.performClick();
        // With a condition that never holds, waitFor only pumps the main looper for 300 ms, which
        // gives any send time to happen.
        waitFor(() -> false, 300);

        assertEquals(activity.getString(R.string.feature_requests_new_err_msg_required), String.valueOf(form.titleLayout.getError()));
        assertTrue(server.featureRequests.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aValidRequestReachesTheBackendAndTheThanksScreenOpens() throws Exception {
        FeaturesRequestActivity activity = open();
        NewFeatureFragment form = form(activity);
        // Only this test fills in a description; the others leave it empty and still count as
        // valid.
        fill(activity, "Dark mode", "For late lessons", "Ada", "ada@acme.example");
        assertTrue(form.getPositiveButton().isEnabled());

        form.getPositiveButton().performClick();
        // The activity finishing is the sign that the send completed. The server then holds
        // exactly one request whose title, description, name and email match the inputs, and the
        // next started activity is ThanksActivity.
        waitFor(() -> activity.isFinishing(), 5000);

        assertEquals(1, server.featureRequests.size());
        JSONObject sent = server.featureRequests.get(0);
        assertEquals("Dark mode", sent.getString("title"));
        assertEquals("For late lessons", sent.getString("description"));
        assertEquals("Ada", sent.getString("name"));
        assertEquals("ada@acme.example", sent.getString("email"));
        assertEquals(ThanksActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMalformedEmailIsRefused() throws Exception {
        FeaturesRequestActivity activity = open();
        NewFeatureFragment form = form(activity);
        // An email with nothing after the at sign keeps the button disabled even with a title. The
        // click shows the valid-email error on the email layout.
        fill(activity, "Dark mode", "", "Ada", "ada@");
        assertFalse(form.getPositiveButton().isEnabled());

        form.getPositiveButton().performClick();
        waitFor(() -> false, 300);

        assertEquals(activity.getString(R.string.feature_request_str_add_comment_valid_email), String.valueOf(form.emailLayout.getError()));
        assertTrue(server.featureRequests.isEmpty());
    }

    @Test
    public void theEnteredEmailAndNameFillTheNextForm() throws Exception {
        FeaturesRequestActivity first = open();
        fill(first, "Dark mode", "", "Ada", "ada@acme.example");
        form(first).getPositiveButton().performClick();
        // The first activity must finish, meaning its send went through, before the second form
        // opens.
        waitFor(() -> first.isFinishing(), 5000);

        FeaturesRequestActivity second = open();
        // The test waits until the email shows up, since it may be filled in after the activity
        // opens. Name and email come from the earlier send, and the title stays empty.
        waitFor(() -> text(second, R.id.input_email).equals("ada@acme.example"), 5000);
        assertEquals("ada@acme.example", text(second, R.id.input_email));
        assertEquals("Ada", text(second, R.id.input_name));
        assertEquals("", text(second, R.id.input_title));
    }

    @Test
    public void aSendThatFailsOfflineEndsTheProgressAndKeepsTheForm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so the finally block can restore it and wait until online,
        // which keeps later tests online even when an assertion here fails.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered by the looper idling inside waitFor, which returns once
        // NetworkManager reports the loss.
        waitFor(() -> !NetworkManager.isOnline(), 5000);
        try {
            FeaturesRequestActivity activity = open();
            fill(activity, "Dark mode", "", "Ada", "ada@acme.example");
            form(activity).getPositiveButton().performClick();
            // The send fails on the SDK's IO thread, behind the tasks queued there before it.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);

            // With the progress dialog dismissed, the activity is still open, nothing reached the
            // server and no thanks screen was started.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(activity.isFinishing());
            assertTrue(server.featureRequests.isEmpty());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(NetworkManager::isOnline, 5000);
        }
    }

    private static FeaturesRequestActivity open() throws InterruptedException {
        // setup runs the lifecycle through resume, and the 200 ms idle lets work posted to the
        // main looper during startup run before the test touches the form.
        FeaturesRequestActivity activity = Robolectric.buildActivity(FeaturesRequestActivity.class).setup().get();
        waitFor(() -> false, 200);
        return activity;
    }

    private static NewFeatureFragment form(FeaturesRequestActivity activity) {
        // The form is the fragment in android.R.id.content, the activity's content container.
        return (NewFeatureFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void fill(FeaturesRequestActivity activity, String title, String description, String name, String email) {
        ((TextView) activity.findViewById(R.id.input_title)).setText(title);
        ((TextView) activity.findViewById(R.id.input_description)).setText(description);
        ((TextView) activity.findViewById(R.id.input_name)).setText(name);
        ((TextView) activity.findViewById(R.id.input_email)).setText(email);
    }

    private static String text(FeaturesRequestActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds or the time is up (background work posts back to it). */
    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Idles and checks at least once, even with a zero budget, and returns silently at the
        // deadline, so callers must assert afterwards themselves.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
