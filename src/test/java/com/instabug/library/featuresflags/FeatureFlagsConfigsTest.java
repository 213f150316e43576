/*
 * Checks how a backend config reaches feature flag storage, and how percentage features are stored
 * and switched. The first test writes three flags straight into the features_flags table. It then
 * dispatches a feature_flags config through FeatureFlagsConfigsDispatcher to a
 * FeatureFlagsConfigsUpdater built from the located configs provider and flags manager. It expects
 * the config's mode to be kept and the cached flags cut to the config's limit. The second test
 * sets a percentage for "w3c" and reads back the feature state and the stored JSON.
 */
package com.instabug.library.featuresflags;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.Instabug;
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsDispatcher;
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsListener;
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsUpdater;
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator;
import com.instabug.library.featuresflags.managers.FeatureFlagsActions;
import com.instabug.library.featuresflags.model.IBGFeatureFlag;
import com.instabug.library.internal.servicelocator.Provider;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.percentagefeatures.PercentageFeatureManager;
import com.instabug.library.settings.PreferencesHolder;
import com.instabug.library.settings.SettingsManager;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureFlagsConfigsTest {

    @Test
    public void backendConfigIsStoredAndTrimsTheCachedFlagsToItsLimit() throws Exception {
        Instabug.init(RuntimeEnvironment.getApplication());
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase().database;
        // Rows are inserted in this order, so "oldest" is the first row and "newest" the last.
        for (String key : new String[]{"oldest", "middle", "newest"}) {
            ContentValues row = new ContentValues();
            row.put("features_flags_key", key);
            row.put("features_flags_value", "on");
            database.insert("features_flags", null, row);
        }
        FeatureFlagsActions manager = FeaturesFlagServiceLocator.INSTANCE.getFeatureFlagsManager();
        // The updater is wrapped in a Provider because the dispatcher takes a list of listener
        // providers.
        Provider<FeatureFlagsConfigsListener> updater = () -> new FeatureFlagsConfigsUpdater(
                FeaturesFlagServiceLocator.INSTANCE.getFeatureFlagsConfigsProvider(), manager);

        new FeatureFlagsConfigsDispatcher(Collections.singletonList(updater))
                .dispatchConfigs(new JSONObject("{\"feature_flags\":{\"mode\":1,\"limit\":2}}"));

        // With a limit of 2, the three stored flags become two, with "newest" still in second
        // place, and the configs provider reports the dispatched mode of 1.
        List<IBGFeatureFlag> flags = manager.getFlags(1f);
        assertEquals(2, flags.size());
        assertEquals("newest", flags.get(1).getKey());
        assertEquals(1, FeaturesFlagServiceLocator.INSTANCE.getFeatureFlagsConfigsProvider().getMode());
    }

    @Test
    public void percentageFeatureIsStoredAndSwitchedByTheBackendValue() throws Exception {
        Instabug.init(RuntimeEnvironment.getApplication());
        // A percentage of 1.0 turns w3c on and stores JSON under w3c_percentage with be_value 1.0.
        PercentageFeatureManager.setFeaturePercentage("w3c", 1.0);
        assertTrue(SettingsManager.getFeatureState("w3c", false));
        assertEquals(1.0, new JSONObject(PreferencesHolder.getInstance().preferences.getString("w3c_percentage", "")).getDouble("be_value"), 0);

        // Setting the percentage to 0 turns the state off, and it is read with the opposite
        // default so that the stored state, not the default, decides the result.
        PercentageFeatureManager.setFeaturePercentage("w3c", 0);
        assertFalse(SettingsManager.getFeatureState("w3c", true));
    }
}
