/*
 * Starts the consumer app's onboarding and login screens through Robolectric ActivityControllers
 * and drives them as a user would. fill types into the fields and presses submit. Outcomes are
 * checked against the test server's sessions and password resets, the access token in preferences,
 * alert and error text, and the next started activity. One test registers this instance on the
 * default EventBus so that onEvent records the sign-in answer in answer. All six tests end by
 * pausing, stopping and destroying their activity.
 */
package com.veltaren.android;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.veltaren.android.event.AuthResponseEvent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.legacy.R;
import com.veltaren.android.login.SuccessLoginFragment;
import com.veltaren.android.login.onboarding.OnboardingActivity;
import com.veltaren.android.login.successresetpassword.SuccessResetPasswordFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.veltaren.android.SignInTest.await;
import static com.veltaren.android.SignInTest.awaitAlert;
import static com.veltaren.android.SignInTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consumer version's onboarding, sign-in/sign-up and password-reset confirmation screens
 * (nothing in the business app opens them), each started as its host would, against the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerLoginTest extends AppTestSupport {

    /** The last sign-in or sign-up answer posted (on the thread that asked). */
    private volatile AuthResponseEvent answer;

    /**
     * Receives events only while this instance is registered, which happens only in the background
     * test. The field is volatile because the event is posted on the thread that made the request
     * and read on the test thread.
     */
    @Subscribe
    public void onEvent(AuthResponseEvent event) {
        answer = event;
    }

    @Test
    public void onboardingPagesLeadToSignInAndToBrowsing() throws Exception {
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        OnboardingActivity onboarding = controller.get();
        ViewPager pager = onboarding.findViewById(R.id.onboarding_view_pager);
        // The pager's adapter holds three onboarding pages.
        assertEquals(3, pager.getAdapter().getCount());
        // The pager builds its children only after layout, so this yields null until the first
        // page exists and its title can be read.
        TextView firstTitle = await(() -> pager.getChildCount() > 0 ? pager.getChildAt(0).findViewById(R.id.onboarding_title) : null);
        assertEquals(onboarding.getResources().getStringArray(R.array.onboarding_titles)[0], firstTitle.getText().toString());

        // Skipping opens the login screen.
        click(onboarding, R.id.skip_button);
        assertEquals(LoginActivityLP.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());

        // Cycling the activity through stop and start brings it back to the foreground, as when
        // the user returns from the login screen, before Continue is pressed.
        controller.pause().stop().start().resume();
        click(onboarding, R.id.continue_button);
        // The main screen may be started after the click returns, so the started activity is
        // awaited rather than read at once.
        assertEquals(UfbMainActivity.class.getName(), awaitNextStartedActivity(onboarding).getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void newAccountSignsUpAndGoesOnToTheMainScreen() throws Exception {
        ActivityController<LoginActivityLP> controller = Robolectric.buildActivity(LoginActivityLP.class).setup();
        LoginActivityLP login = controller.get();
        // Switches to sign-up mode, in which the full name field is used.
        click(login, R.id.switch_mode_button);
        fill(login, "Grace Hopper", "grace@navy.example", "cobol");

        // A successful sign-up shows the success fragment, opens a server session for the email
        // and stores an access token.
        await(() -> current(login) instanceof SuccessLoginFragment);
        assertNotNull(server.openSession("grace@navy.example"));
        assertNotNull(prefs().getString(Constants.ACCESS_TOKEN, null));
        click(login, R.id.continue_button);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UfbMainActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void signInWithTheRightPasswordGoesOnAndAWrongOneIsRefused() throws Exception {
        ActivityController<LoginActivityLP> controller = Robolectric.buildActivity(LoginActivityLP.class).setup();
        LoginActivityLP login = controller.get();
        // A sign-in with a wrong password gets the incorrect-credentials alert and stores no
        // token. The alert is dismissed before the next attempt.
        fill(login, "", "ada@acme.example", "difference");
        assertEquals(login.getString(R.string.login_incorrect_creds), shadowOf(awaitAlert()).getMessage().toString());
        awaitAlert().dismiss();
        assertNull(prefs().getString(Constants.ACCESS_TOKEN, null));

        fill(login, "", "ada@acme.example", "analytical");
        await(() -> current(login) instanceof SuccessLoginFragment);
        assertNotNull(prefs().getString(Constants.ACCESS_TOKEN, null));
        controller.pause().stop().destroy();
    }

    @Test
    public void anAnswerThatComesWhileTheScreenIsInTheBackgroundIsShownWhenItComesBack() throws Exception {
        ActivityController<LoginActivityLP> controller = Robolectric.buildActivity(LoginActivityLP.class).setup();
        LoginActivityLP login = controller.get();
        // Registered only here, so that answer records the moment the response arrives.
        EventBus.getDefault().register(this);
        // The stand-in answers under its own lock, so the request waits until the screen is stopped.
        synchronized (server) {
            fill(login, "", "ada@acme.example", "difference");
            // The activity is paused and stopped while the lock is still held, so the answer can
            // only arrive while the screen is stopped.
            controller.pause().stop();
        }
        // answer becomes non-null once the refused sign-in has been posted, which happens while
        // the activity is stopped.
        await(() -> answer);
        controller.start().resume();
        // The alert appears only after the screen resumes, and the submit button is enabled again
        // so the user can retry.
        assertEquals(login.getString(R.string.login_incorrect_creds), shadowOf(awaitAlert()).getMessage().toString());
        assertTrue(login.findViewById(R.id.submit_button).isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void refusedSignUpsSayWhy() throws Exception {
        ActivityController<LoginActivityLP> controller = Robolectric.buildActivity(LoginActivityLP.class).setup();
        LoginActivityLP login = controller.get();
        click(login, R.id.switch_mode_button);

        // An empty name in sign-up mode is rejected on the field itself, as an inline error on the
        // name layout rather than an alert.
        fill(login, "", "grace@navy.example", "cobol");
        assertEquals(login.getString(R.string.error_field_required),
                ((TextInputLayout) login.findViewById(R.id.full_name_layout)).getError().toString());

        // Each row pairs an email with the alert text its sign-up must produce: an address already
        // in use, and a refusal tied to the address's domain.
        String[][] cases = {
                {"ada@acme.example", login.getString(R.string.the_email_address_has_already_been_used)},
                {"bob@acme.example", login.getString(R.string.signup_business_only_domain)}};
        for (String[] refused : cases) {
            fill(login, "Someone", refused[0], "secret");
            assertEquals(refused[1], shadowOf(awaitAlert()).getMessage().toString());
            awaitAlert().dismiss();
        }
        // A refused sign-up opens no session and stores no token.
        assertNull(server.openSession("bob@acme.example"));
        assertNull(prefs().getString(Constants.ACCESS_TOKEN, null));
        controller.pause().stop().destroy();
    }

    @Test
    public void resetConfirmationSendsTheLinkAgainAndOpensBrowsing() throws Exception {
        ActivityController<LoginActivityLP> controller = Robolectric.buildActivity(LoginActivityLP.class).setup();
        LoginActivityLP login = controller.get();
        // The confirmation fragment is pushed directly with an email, so the test does not have to
        // go through the reset flow.
        login.pushFragment(SuccessResetPasswordFragment.newInstance("ada@acme.example"));
        await(() -> current(login) instanceof SuccessResetPasswordFragment);
        assertTrue(((TextView) login.findViewById(R.id.we_have_sent_a_link)).getText().toString().contains("ada@acme.example"));
        // Pressing back leaves the confirmation in place rather than popping it.
        login.onBackPressed();
        assertTrue(current(login) instanceof SuccessResetPasswordFragment);

        click(login, R.id.send_it_again);
        // Send it again must record a new password reset for that email on the server.
        await(() -> server.login.passwordResets().contains("ada@acme.example"));

        click(login, R.id.browse_button);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UfbMainActivity.class.getName(), next.getComponent().getClassName());
        // Browsing starts the main screen and finishes the login activity.
        assertTrue(login.isFinishing());
        controller.pause().stop().destroy();
    }

    /**
     * Always sets all three fields and then submits, so an empty name can exercise the
     * required-field check in sign-up mode.
     */
    private static void fill(LoginActivityLP login, String name, String email, String password) {
        ((EditText) login.findViewById(R.id.full_name)).setText(name);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login, R.id.submit_button);
    }

    private static Fragment current(LoginActivityLP login) {
        // The fragment currently shown in the main container, or null when none is there.
        return login.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
