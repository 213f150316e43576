/*
 * Opens the account tab of the main screen and uses its entries: help, the download, playback,
 * about and language pages. Each test goes through openAccountTab. Each options page is built from
 * the intent the main screen started, so the page shown depends on that intent's contents. The
 * checks read shared preferences, the app's audio setting and the locales set through the system
 * locale manager.
 */
package com.veltaren.android;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.veltaren.android.account.AccountOptionsActivity;
import com.veltaren.android.ufb.R;
import com.veltaren.android.util.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zendesk.support.request.RequestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MainScreenTestSupport {

    @Test
    public void helpOnTheAccountTabOpensTheHelpCentreWithTheOrganizationsRequestSubject() throws Exception {
        UfbMainActivity main = openAccountTab();

        main.findViewById(R.id.account_help).performClick();

        Intent help = shadowOf(main).getNextStartedActivity();
        // The help entry starts an activity whose data is the help centre address from the app's
        // string resources.
        assertEquals(Uri.parse(main.getString(R.string.zendesk_url)), help.getData());
        // The help centre records what it was last opened with. The element at index 1 is the
        // request builder, whose subject carries the organization's name.
        RequestActivity.Builder request = (RequestActivity.Builder) zendesk.support.guide.HelpCenterActivity.lastOpened().get(1);
        assertEquals("Support request from Acme Corp", request.subject);
    }

    @Test
    public void accountOptionsOpenTheirPagesWhichSetThePreferences() throws Exception {
        UfbMainActivity main = openAccountTab();

        main.findViewById(R.id.account_download_options).performClick();
        // The activity is built from the exact intent the main screen started, so it opens the
        // same options page that was clicked.
        AccountOptionsActivity options = Robolectric.buildActivity(AccountOptionsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(main.getString(R.string.account_download_options_title), options.getSupportActionBar().getTitle().toString());
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(options);
        options.findViewById(R.id.download_on_wifi_only).performClick();
        // The read defaults to true, so this passes only if one click stored false. The check two
        // lines below uses the opposite default for the same reason.
        assertFalse(settings.getBoolean("download_on_wifi_only", true));
        options.findViewById(R.id.enable_download_sd_card).performClick();
        assertTrue(settings.getBoolean("enable_download_sd_card", false));

        // The playback page's switch shows the background audio the player uses, and sets it.
        main.findViewById(R.id.account_playback_options).performClick();
        AccountOptionsActivity playback = Robolectric.buildActivity(AccountOptionsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        CompoundButton backgroundAudio = playback.findViewById(R.id.background_audio_mode);
        // The switch starts checked and the app setting agrees, so the first click turns
        // background audio off.
        assertTrue(backgroundAudio.isChecked() && AppData.isBackgroundAudioMode());
        backgroundAudio.performClick();
        assertFalse(AppData.isBackgroundAudioMode());

        main.findViewById(R.id.account_about).performClick();
        AccountOptionsActivity about = Robolectric.buildActivity(AccountOptionsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Get Veltaren Business on Google Play", ((TextView) about.findViewById(R.id.playStoreText)).getText().toString());
    }

    @Test
    public void aLanguageChosenOnItsPageBecomesTheAppsLanguage() throws Exception {
        UfbMainActivity main = openAccountTab();

        main.findViewById(R.id.account_language).performClick();
        AccountOptionsActivity language = Robolectric.buildActivity(AccountOptionsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        android.widget.RadioGroup choices = language.findViewById(R.id.language_choices);
        // The third choice is German. Clicking it must set the application locales to exactly the
        // "de" tag.
        assertEquals("Deutsch", ((TextView) choices.getChildAt(2)).getText().toString());
        choices.getChildAt(2).performClick();

        assertEquals(android.os.LocaleList.forLanguageTags("de"),
                language.getSystemService(android.app.LocaleManager.class).getApplicationLocales());
    }

    private UfbMainActivity openAccountTab() throws Exception {
        UfbMainActivity main = startMainScreen();
        TabLayout tabs = main.findViewById(R.id.nav_item_container);
        // The tab index is the enum's ordinal, so the enum's order must match the tab order.
        tabs.getTabAt(UfbStudentNavItem.ACCOUNT.ordinal()).select();
        return main;
    }
}
