package com.veltaren.android;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.ufb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTestSupport {

    @Test
    public void portalNameLeadsToTheOrganizationsEmailStepAndSignInOpensTheMainScreen() throws Exception {
        UfbLoginActivity login = Robolectric.buildActivity(UfbLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.text_ufb_business_name)).setText("acme.veltaren.com");
        login.findViewById(R.id.log_in_button).performClick();

        TextView title = await(login, R.id.ufb_organization_title, "Sign in to Acme Corp");
        assertNotNull(title);
        assertEquals(7L, (long) prefs().getLong(UfbDataManager.ORGANIZATION_ID));

        ((EditText) login.findViewById(R.id.text_ufb_username)).setText("ada@acme.example");
        ((EditText) login.findViewById(R.id.text_ufb_password)).setText("analytical");
        login.findViewById(R.id.log_in_button).performClick();

        assertEquals(UfbMainActivity.class.getName(),
                awaitNextStartedActivity(login).getComponent().getClassName());
        assertNotNull(prefs().getString(Constants.ACCESS_TOKEN, null));
    }

    @Test
    public void unknownPortalNameIsReported() throws Exception {
        UfbLoginActivity login = Robolectric.buildActivity(UfbLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.text_ufb_business_name)).setText("initech");
        login.findViewById(R.id.log_in_button).performClick();

        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            if (alert != null && alert.isShowing()) {
                assertEquals(login.getString(R.string.ufb_not_defined), shadowOf(alert).getMessage().toString());
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no alert was shown");
    }

    /** Runs the main looper until a view with the id shows the text, for at most five seconds. */
    private static TextView await(UfbLoginActivity activity, int id, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = activity.findViewById(id);
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("\"" + text + "\" was not shown");
    }
}
