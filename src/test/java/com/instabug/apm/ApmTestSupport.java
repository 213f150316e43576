package com.instabug.apm;

import android.database.Cursor;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.Instabug;
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsDispatcher;
import com.instabug.library.internal.servicelocator.Provider;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.Collections;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Starts the SDK core stand-in (which starts APM) and hands it the features the backend would send. */
public final class ApmTestSupport {
    private ApmTestSupport() {
    }

    public static void startWithFeatures(String features) throws Exception {
        Instabug.init(RuntimeEnvironment.getApplication());
        Provider<com.instabug.library.featuresflags.configs.FeatureFlagsConfigsListener> apm = ServiceLocator::getApmConfigurationProvider;
        new FeatureFlagsConfigsDispatcher(Collections.singletonList(apm)).dispatchConfigs(new JSONObject(features));
    }

    public static SQLiteDatabaseWrapper database() {
        return ServiceLocator.getDatabaseManager().openDatabase();
    }

    /** The first column of the first row of a query, as text. */
    public static String queryOne(String sql, String... args) {
        try (Cursor cursor = database().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
