/*
 * Checks that values in the secure preferences file are written encrypted and read back in plain
 * form. Each test opens the raw SharedPreferences file, strips the "!ymedU!" prefix,
 * Base64-decodes the rest and checks that the plain value is absent, then reads the value back
 * through the app's own code. The sign-in test clears the in-memory token before a new splash
 * start, so the token it finds can only come from the stored copy.
 */
package com.veltaren.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.util.AppData;
import com.veltaren.android.util.AppUpgrade;
import com.veltaren.android.util.SecurePreferences;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The secure preferences as the preferences file holds them. */
@RunWith(RobolectricTestRunner.class)
public class SecurePreferencesTest extends AppTestSupport {

    @Test
    public void theSessionOfASignInIsStoredSealedAndReadBackByTheNextStart() throws Exception {
        UfbLoginActivity login = SignInTest.emailStep("acme");
        SignInTest.signIn(login, "ada@acme.example", "analytical");
        // Waits for sign-in to finish, so the token is stored before the file is read.
        awaitNextStartedActivity(login);

        String token = UdemyAPIConstants.token;
        String stored = rawSecurePreferences().getString(Constants.ACCESS_TOKEN, null);
        // A stored value starts with the prefix, and the rest is Base64 without line breaks.
        assertTrue(stored.startsWith("!ymedU!"));
        byte[] payload = Base64.decode(stored.substring("!ymedU!".length()), Base64.NO_WRAP);
        // ISO-8859-1 maps each byte to one char, so an unencrypted token would show up here as a
        // substring.
        assertFalse(new String(payload, StandardCharsets.ISO_8859_1).contains(token));

        // With the in-memory token cleared, the splash screen can reach the main screen only by
        // reading and decrypting the stored one.
        UdemyAPIConstants.token = null;
        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class).setup().get();
        Intent next = awaitNextStartedActivity(splash);
        assertEquals(UfbMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(token, UdemyAPIConstants.token);
    }

    @Test
    public void appDataKeepsTheVideoQualitySealedAndAnEmptyOneWhenNoneWasChosen() {
        // With nothing stored, the getter gives an empty string rather than null.
        assertEquals("", AppData.getVideoQuality());
        AppData.setVideoQuality("720p");

        String stored = rawSecurePreferences().getString("VideoQuality", "");
        // The same check as for the token: after the prefix, the decoded bytes must not hold
        // "720p" as plain text.
        assertFalse(new String(Base64.decode(stored.substring("!ymedU!".length()), Base64.NO_WRAP), StandardCharsets.ISO_8859_1).contains("720p"));
        assertEquals("720p", AppData.getVideoQuality());
    }

    @Test
    public void anUpgradeThatSealsAnOlderStoreKeepsTheValuesAlreadySealed() {
        // What an older version left: a sealed session, its version code, and no sealing done yet.
        prefs().put(Constants.ACCESS_TOKEN, "session-token");
        prefs().put(AppUpgrade.VERSION_CODE, 1);
        // Neither the stored flag nor the class's static "migrated" field records a migration, so
        // handleUpgrade treats the store as an older one.
        prefs().remove("preference_encryption_required");
        ReflectionHelpers.setStaticField(SecurePreferences.class, "migrated", false);

        UdemyApplication.getInstance().appUpgrade.handleUpgrade();

        // The value written before the upgrade must still read back as the original string.
        assertEquals("session-token", prefs().getString(Constants.ACCESS_TOKEN, null));
    }

    /**
     * Plain SharedPreferences on the app's secure file, so the tests see exactly the stored
     * strings.
     */
    private static SharedPreferences rawSecurePreferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SECURE_PREFS_NAME, Context.MODE_PRIVATE);
    }
}
