/*
 * Checks that PhotoPickerActivity starts the system photo picker for a result when it is created,
 * and hands the chosen item back to its own caller. After the SDK is initialized with an app
 * token, the test takes the started picker intent from the Robolectric shadow. It feeds back an OK
 * result carrying a content URI and expects the activity to finish with that same result code and
 * URI.
 */
package com.instabug.common.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.instabug.library.Instabug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoPickerActivityTest {

    @Test
    public void theItemChosenInTheSystemPickerIsReturnedToTheCaller() {
        Instabug.init(RuntimeEnvironment.getApplication(), "app-token");
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // The picker must be launched as soon as setup completes, with no user action, and must
        // use the ACTION_PICK_IMAGES action.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());

        Uri chosen = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/42");
        // The result is delivered against the captured picker intent, so the shadow matches it to
        // the pending request.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(chosen));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(chosen, shadow.getResultIntent().getData());
    }
}
