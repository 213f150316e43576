package com.veltaren.android;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;

import com.veltaren.android.ufb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zendesk.support.request.RequestActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MainScreenTestSupport {

    @Test
    public void helpOnTheAccountTabOpensTheHelpCentreWithTheOrganizationsRequestSubject() throws Exception {
        prefs().put(UfbDataManager.TITLE, "Acme Corp");
        UfbMainActivity main = openAccountTab();

        main.findViewById(R.id.account_help).performClick();

        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse(main.getString(R.string.zendesk_url)), help.getData());
        RequestActivity.Builder request = (RequestActivity.Builder) zendesk.support.guide.HelpCenterActivity.lastOpened().get(1);
        assertEquals("Support request from Acme Corp", request.subject);
    }

    private UfbMainActivity openAccountTab() throws InterruptedException {
        UfbMainActivity main = startMainScreen();
        TabLayout tabs = main.findViewById(R.id.nav_item_container);
        tabs.getTabAt(UfbStudentNavItem.ACCOUNT.ordinal()).select();
        return main;
    }
}
