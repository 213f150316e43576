/*
 * Checks that preference-backed properties of two SDK config classes return their defaults when
 * the core preferences are empty. It also checks that a written value lands in those preferences
 * under its key and is seen by a new instance.
 */
package com.instabug.library.internal.sharedpreferences;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.instabug.library.Instabug;
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsPrefs;
import com.instabug.library.networkDiagnostics.configuration.NetworkDiagnosticsConfigImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CorePreferencePropertyTest {

    @Test
    public void propertiesReadDefaultsAndPersistInTheCorePreferences() {
        Instabug.init(RuntimeEnvironment.getApplication());
        // Clearing first keeps the default checks independent of values earlier tests left behind;
        // commit writes synchronously.
        CorePrefPropertyKt.getSharedPreferences().edit().clear().commit();
        FeatureFlagsConfigsPrefs prefs = new FeatureFlagsConfigsPrefs();
        assertEquals(200, prefs.getStoreLimit());
        assertTrue(new NetworkDiagnosticsConfigImpl().isNetworkDiagnosticsEnabled());

        prefs.setStoreLimit(50);
        assertEquals(50, CorePrefPropertyKt.getSharedPreferences().getInt("limit", 0));
        // A new instance reading 50 shows the value is read back from storage, not held in the
        // first object.
        assertEquals(50, new FeatureFlagsConfigsPrefs().getStoreLimit());
    }
}
