/*
 * Drives sign-in from the splash screen: the portal-name step looks up an organization on the
 * server, then the email step signs in. The tests also cover error alerts, SSO through a browser
 * or a custom tab, deep links, the portal-name reminder and the proof-of-work hash. Robolectric
 * starts no activity by itself, so each step takes the intent the previous screen started and
 * builds the next screen from it. The static helpers startLogin, emailStep, signIn, click,
 * awaitAlert and await are used by other test classes too; await polls by running the main looper,
 * so results from background work reach the views.
 */
package com.veltaren.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.view.View;
import android.widget.EditText;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.fragment.UfbEmailLoginFragment;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.HashHelper;
import com.veltaren.android.ufb.R;
import com.veltaren.android.util.UfbLeanplumVariables;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in screens from the program's start (splash, then login) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestSupport {

    @Test
    public void portalNameLeadsToTheEmailStepOfItsOrganization() throws Exception {
        // A full domain is taken as the portal name, and the title then shows the organization's
        // name.
        UfbLoginActivity login = emailStep("acme.veltaren.com");
        assertEquals(login.getString(R.string.ufb_organization_name, "Acme Corp"),
                text(login, R.id.ufb_organization_title));
        // The lookup stores the organization's id (7 here) and the server's URL as the endpoint
        // for later requests.
        assertEquals(7L, (long) prefs().getLong(UfbDataManager.ORGANIZATION_ID));
        assertEquals(server.url(), prefs().getString(UfbDataManager.ENDPOINT, null));
    }

    @Test
    public void eachFailedOrganizationLookupShowsItsOwnMessage() throws Exception {
        UfbLoginActivity login = startLogin();
        // An empty name fails with a field error, before any lookup is made.
        findOrganization(login, "");
        assertEquals(login.getString(R.string.error_field_required), error(login, R.id.text_ufb_business_name));

        // Each row pairs a portal name with the alert message its lookup must show.
        String[][] cases = {
                {"nobody", login.getString(R.string.ufb_not_defined)},
                {"initech", login.getString(R.string.ufb_organization_suspended)},
                {"umbrella", login.getString(R.string.ufb_no_mobile_app)}};
        for (String[] lookup : cases) {
            findOrganization(login, lookup[0]);
            assertEquals(lookup[1], shadowOf(awaitAlert()).getMessage().toString());
            // Clearing the recorded dialogs makes the next awaitAlert wait for a new alert instead
            // of returning this one.
            ShadowAlertDialog.reset();
            // A failed lookup must not add the email step's fragment.
            assertNull(login.getSupportFragmentManager().findFragmentByTag("ufb_login_second_step_tag"));
        }
    }

    @Test
    public void rightPasswordSignsInAndOpensTheMainScreen() throws Exception {
        UfbLoginActivity login = emailStep("acme");
        signIn(login, "ada@acme.example", "analytical");

        Intent next = awaitNextStartedActivity(login);
        assertEquals(UfbMainActivity.class.getName(), next.getComponent().getClassName());
        // Settings from the lookup are stored as well; this organization has discussions on.
        assertTrue(prefs().getBoolean(UfbDataManager.DISCUSSIONS_ENABLED, false));
        // The token is held in memory and also stored, and the two must match.
        assertEquals(prefs().getString(Constants.ACCESS_TOKEN, null), UdemyAPIConstants.token);
        assertNotNull(UdemyAPIConstants.token);
    }

    @Test
    public void aLearnerOfTwoOrganizationsSignsInToTheAccountOfTheOneChosenWhateverTheCaseOfTheAddress() throws Exception {
        // Ada learns at Hooli too, under an account of her own there, with one course.
        java.util.Map<String, Object> atHooli = new java.util.LinkedHashMap<>();
        // Same address but a different password and organization 11, so the chosen organization
        // alone decides which account signs in.
        atHooli.put("id", 103);
        atHooli.put("title", "Ada King");
        atHooli.put("email", "ada@acme.example");
        atHooli.put("password", "poetical");
        atHooli.put("organization_id", 11);
        server.users().add(atHooli);
        server.enrollments().put("103", new java.util.ArrayList<>(java.util.Arrays.asList(1002)));
        UfbLoginActivity login = startLogin();
        findOrganization(login, "hooli");
        // For this organization an alert offers SSO on its positive button; the negative one goes
        // on to e-mail and password.
        awaitAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitEmailStep(login);
        // Capital letters in the address must still match the stored lower-case one.
        signIn(login, "Ada@Acme.example", "poetical");

        // The cached network state is refreshed before the main screen is built.
        com.veltaren.android.util.NetworkStatus.refreshNetworkState(UdemyApplication.getInstance());
        UfbMainActivity main = Robolectric.buildActivity(UfbMainActivity.class, awaitNextStartedActivity(login)).setup().get();
        assertEquals("Ada King", main.getUser().getTitle());
        assertEquals(11L, (long) prefs().getLong(UfbDataManager.ORGANIZATION_ID));
        // The session is that account's: its courses are listed, not those of Ada's account at Acme.
        android.support.v7.widget.RecyclerView list = main.findViewById(R.id.my_courses_list);
        // The adapter is set only once the courses have loaded.
        await(() -> list.getAdapter() != null);
        // One item: course 1002, the only enrolment of user 103.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void wrongPasswordShowsTheIncorrectCredentialsAlert() throws Exception {
        UfbLoginActivity login = emailStep("acme");
        signIn(login, "ada@acme.example", "difference");

        // A failed sign-in stores no token and starts no screen.
        assertEquals(login.getString(R.string.login_incorrect_creds), shadowOf(awaitAlert()).getMessage().toString());
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emailAndPasswordAreCheckedBeforeAnyRequest() throws Exception {
        UfbLoginActivity login = emailStep("acme");
        // "ada" is too short for an address; the second call shows that a valid address clears its
        // error and the empty password is reported instead.
        signIn(login, "ada", "analytical");
        assertEquals(login.getString(R.string.error_short_email), error(login, R.id.text_ufb_username));

        signIn(login, "ada@acme.example", "");
        assertNull(error(login, R.id.text_ufb_username));
        assertEquals(login.getString(R.string.error_short_pass), error(login, R.id.text_ufb_password));
        // Neither attempt gets a session, so no token is stored.
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
    }

    @Test
    public void signInToAnOrganizationThatSwitchedTheAppOffEndsInLogout() throws Exception {
        UfbLoginActivity login = emailStep("acme");
        // The app is switched off after the email step, so only data that comes back with the
        // sign-in can report it.
        server.organization("acme").put("brand_settings", Collections.singletonMap("is_mobile_app_enabled", false));
        signIn(login, "ada@acme.example", "analytical");

        AlertDialog alert = awaitAlert();
        assertEquals(login.getString(R.string.ufb_no_mobile_app), shadowOf(alert).getMessage().toString());
        // Confirming the alert logs out, and the token the sign-in got is not kept.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = awaitNextStartedActivity(login);
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
    }

    @Test
    public void portalNameReminderIsSentToAValidAddress() throws Exception {
        UfbLoginActivity login = startLogin();
        // On the portal-name step, the help button opens the reminder form.
        click(login, R.id.sign_in_help_button);
        await(() -> login.findViewById(R.id.ufb_email_input));

        ((EditText) login.findViewById(R.id.ufb_email_input)).setText("ada@");
        click(login, R.id.find_portal_name);
        assertEquals(login.getString(R.string.error_invalid_email), error(login, R.id.ufb_email_input));

        ((EditText) login.findViewById(R.id.ufb_email_input)).setText("ada@acme.example");
        click(login, R.id.find_portal_name);
        await(() -> login.findViewById(R.id.login_success_view_holder).getVisibility() == View.VISIBLE);
        assertEquals("ada@acme.example", text(login, R.id.ufb_login_help_success_bottom_title));
        // Exactly one reminder reaches the server, of type organization_domain, for the address
        // that was typed.
        assertEquals(1, server.reminderEmails().size());
        assertEquals("organization_domain", server.reminderEmails().get(0).get("type"));
        assertEquals("ada@acme.example", server.reminderEmails().get(0).get("email"));
    }

    @Test
    public void forgotPasswordOpensTheOrganizationsResetPageInABrowser() throws Exception {
        UfbLoginActivity login = emailStep("acme");
        // On the email step the help button opens the reset page instead; with no browser
        // registered yet, it only alerts.
        click(login, R.id.sign_in_help_button);
        assertEquals(login.getString(R.string.ufb_login_no_browser_found_forgot_password),
                shadowOf(awaitAlert()).getMessage().toString());

        Uri reset = Uri.parse(server.url() + "/user/forgot-password/");
        // Registers a browser for this exact URL, so only the expected address resolves.
        installBrowserFor(reset);
        click(login, R.id.sign_in_help_button);
        Intent browser = awaitNextStartedActivity(login);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The page is the forgot-password path on the organization's server URL.
        assertEquals(reset, browser.getData());
    }

    @Test
    public void ssoChosenWithNoBrowserSaysSo() throws Exception {
        UfbLoginActivity chooser = startLogin();
        findOrganization(chooser, "hooli");
        AlertDialog choice = awaitAlert();
        // The SSO choice is the positive button of the alert shown for this organization.
        assertEquals(chooser.getString(R.string.ufb_hybrid_login_dialog_sso_option),
                choice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(chooser.getString(R.string.ufb_login_no_browser_found_sso), shadowOf(awaitAlert()).getMessage().toString());
    }

    @Test
    public void forcedSsoOpensTheOrganizationsOwnSignInPageInABrowser() throws Exception {
        // The page is on the organization's own address, as the lookup gives it.
        String address = "localhost:" + Uri.parse(server.url()).getPort();
        server.organization("globex").put("domain", address);
        Uri sso = Uri.parse("http://" + address + "/sso/login/");
        installBrowserFor(sso);
        UfbLoginActivity forced = startLogin();
        findOrganization(forced, "globex");

        Intent browser = awaitNextStartedActivity(forced);
        assertEquals(sso, browser.getData());
        // The login screen finishes after handing off to the browser, and the organization id (8)
        // is kept in storage.
        assertTrue(forced.isFinishing());
        assertEquals(8L, (long) prefs().getLong(UfbDataManager.ORGANIZATION_ID));
    }

    @Test
    public void ssoInACustomTabTellsTheSignInPageTheAppOpenedIt() throws Exception {
        String address = "localhost:" + Uri.parse(server.url()).getPort();
        server.organization("globex").put("domain", address);
        // Binding to the custom-tabs service of that browser package returns the stub below, so
        // the app sees a browser that supports custom tabs.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.chrome"),
                new ComponentName("com.android.chrome", "Chrome"), new ChromeStandIn());
        // The flag for custom tabs is forced on for this test and reset in finally, so it does not
        // reach other tests.
        UfbLeanplumVariables.isChromeCustomTabsEnabled = true;
        try {
            UfbLoginActivity forced = startLogin();
            findOrganization(forced, "globex");

            Intent tab = awaitNextStartedActivity(forced);
            assertEquals(Uri.parse("http://" + address + "/sso/login/"), tab.getData());
            // A custom-tab launch carries the app's own package as an android-app referrer.
            assertEquals(Uri.parse("android-app://" + forced.getPackageName()), tab.getParcelableExtra(Intent.EXTRA_REFERRER));
        } finally {
            UfbLeanplumVariables.isChromeCustomTabsEnabled = false;
        }
    }

    /** The browser's custom-tabs service, as the device's browser answers the app's binding. */
    private static class ChromeStandIn extends ICustomTabsService.Stub {
        /**
         * Fixed answers with no state: warmup and session calls succeed, and the rest refuse or
         * return nothing.
         */
        public boolean warmup(long flags) { return true; }
        public boolean newSession(ICustomTabsCallback callback) { return true; }
        public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) { return true; }
        public Bundle extraCommand(String command, Bundle args) { return null; }
        public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) { return true; }
        public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) { return false; }
        public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) { return 0; }
        public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return false; }
    }

    @Test
    public void eachOrganizationLinkFillsInItsPortalNameAndTheLinkedCourseOpensAfterSignIn() throws Exception {
        Activity first = openLink("learnbiz://www.learning.example/deeplink?organizationIdentifier=initech");
        // The link's screen forwards to login, which looks up the named organization at once; this
        // one is suspended, so it alerts.
        UfbLoginActivity suspended = Robolectric.buildActivity(UfbLoginActivity.class, awaitNextStartedActivity(first)).setup().get();
        assertEquals(suspended.getString(R.string.ufb_organization_suspended), shadowOf(awaitAlert()).getMessage().toString());
        ShadowAlertDialog.reset();

        // The course id in the link has to survive sign-in.
        Activity second = openLink("learnbiz://www.learning.example/deeplink?organizationIdentifier=acme&courseId=1001");
        UfbLoginActivity login = Robolectric.buildActivity(UfbLoginActivity.class, awaitNextStartedActivity(second)).setup().get();
        awaitEmailStep(login);
        signIn(login, "ada@acme.example", "analytical");

        UfbMainActivity main = Robolectric.buildActivity(UfbMainActivity.class, awaitNextStartedActivity(login)).setup().get();
        // After sign-in, the main screen opens the linked course on its own.
        Intent course = awaitNextStartedActivity(main);
        assertEquals(CourseForwardingActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(1001L, course.getLongExtra(CourseForwardingActivity.EXTRA_COURSE_ID, 0));
        // The pending link is removed once it has been used.
        assertFalse(prefs().contains("deeplink_post_login"));
    }

    @Test
    public void anOrganizationLinkReachesTheLoginScreenAfterItWasPausedAndResumed() throws Exception {
        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class).setup().get();
        UfbLoginActivity login = Robolectric.buildActivity(UfbLoginActivity.class, awaitNextStartedActivity(splash))
                .setup().pause().resume().get();

        // The screen the link starts is not used; the link must reach the login screen that
        // already exists.
        openLink("learnbiz://www.learning.example/deeplink?organizationIdentifier=acme");
        awaitEmailStep(login);
        assertEquals(login.getString(R.string.ufb_organization_name, "Acme Corp"), text(login, R.id.ufb_organization_title));
    }

    @Test
    public void backdoorLinkSignsNobodyInWhileItsBuildFlagIsOff() throws Exception {
        // The link carries a token, a domain and an id of its own.
        Uri link = Uri.parse("learnbiz://www.learning.example/deeplink?backdoor_access_token=t&backdoor_org_domain=globex&backdoor_org_id=8");
        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();

        assertEquals(UfbLoginActivity.class.getName(), awaitNextStartedActivity(splash).getComponent().getClassName());
        // With the flag off none of them is applied: the endpoint stays the server URL, no
        // organization or hash text is stored, and only a note that the link needs a signed-in
        // user is kept.
        assertEquals(server.url(), prefs().getString(UfbDataManager.ENDPOINT, null));
        assertFalse(prefs().contains(UfbDataManager.ORGANIZATION_ID));
        assertFalse(prefs().contains(Constants.PREF_HASH_TEXT));
        assertTrue(prefs().getBoolean("deeplink_needs_logged_in_user", false));
    }

    // --- the program's start and the login steps ---

    private static void installBrowserFor(Uri uri) {
        // A bare activity entry is enough for the package manager to resolve the intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), browser);
    }

    /** Opens the link as the device does: the screen whose link filter takes it starts with it. */
    static Activity openLink(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves against the link filters in the app's manifest; null means no screen takes the
        // link, and the assert names it.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("nothing takes " + link, handler);
        // The resolved screen is built from its class name, with the link as its intent.
        return Robolectric.buildActivity(Class.forName(handler.activityInfo.name).asSubclass(Activity.class), view).setup().get();
    }

    static UfbLoginActivity startLogin() throws Exception {
        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class).setup().get();
        Intent next = awaitNextStartedActivity(splash);
        return Robolectric.buildActivity(UfbLoginActivity.class, next).setup().get();
    }

    static UfbLoginActivity emailStep(String portalName) throws Exception {
        UfbLoginActivity login = startLogin();
        // Looks up the organization, then waits until the email step is ready for input.
        findOrganization(login, portalName);
        awaitEmailStep(login);
        return login;
    }

    private static void awaitEmailStep(UfbLoginActivity login) throws InterruptedException {
        // The email step is the fragment under this tag; await returns it once it has been added.
        UfbEmailLoginFragment step = await(() -> (UfbEmailLoginFragment) login.getSupportFragmentManager()
                .findFragmentByTag("ufb_login_second_step_tag"));
        // No typing happens until the fragment is resumed.
        await(step::isResumed);
    }

    private static void findOrganization(UfbLoginActivity login, String portalName) {
        ((EditText) login.findViewById(R.id.text_ufb_business_name)).setText(portalName);
        // On the first step the log-in button submits the portal name; signIn uses the same button
        // to submit the credentials.
        click(login, R.id.log_in_button);
    }

    static void signIn(UfbLoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.text_ufb_username)).setText(email);
        ((EditText) login.findViewById(R.id.text_ufb_password)).setText(password);
        click(login, R.id.log_in_button);
    }

    /** Clicks the view, then lets the bound listener take clicks again (it does so from the main looper). */
    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the tasks queued on the main looper lets the listener re-arm, so a click right
        // after this one is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theProofOfWorkNamesTheLettersWhoseHashPasses() throws Exception {
        // For this e-mail and day the first letters that pass lie in a search range starting between two multiples of 26.
        String email = "learner74@acme.example", day = "20261216", key = com.veltaren.android.ufb.BuildConfig.APPLICATION_ID;
        // generateHash gives the letters that, appended to the e-mail and day, make an HMAC-SHA256
        // keyed with the application id pass.
        String letters = HashHelper.generateHash(email, day, key);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The hash is recomputed here over e-mail, day and letters in the same order.
        byte[] hash = mac.doFinal((email + day + letters).getBytes(StandardCharsets.UTF_8));
        // Passing means the first two bytes are both zero, sixteen zero bits; on failure the
        // letters are the assertion message.
        assertEquals(letters, 0, hash[0] | hash[1]);
    }

    private static String text(UfbLoginActivity login, int id) {
        return ((android.widget.TextView) login.findViewById(id)).getText().toString();
    }

    private static String error(UfbLoginActivity login, int id) {
        CharSequence error = ((EditText) login.findViewById(id)).getError();
        // Null when the field shows no error, so tests can assert that there is none.
        return error == null ? null : error.toString();
    }

    static AlertDialog awaitAlert() throws InterruptedException {
        return await(() -> {
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            // Only a showing alert counts, so one that was already dismissed is not returned.
            return alert != null && alert.isShowing() ? alert : null;
        });
    }

    /** Runs the main looper until the value is there (non-null, or true), for at most ten seconds. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // 200 rounds of 50 ms make the ten seconds.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.get();
            // A Boolean supplier passes on true; any other value passes as soon as it is non-null.
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            Thread.sleep(50);
        }
        // On timeout, the latest alert's message is added to the error to help diagnosis.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        throw new AssertionError("not reached in ten seconds" + (alert == null ? "" : "; alert: " + shadowOf(alert).getMessage()));
    }
}
