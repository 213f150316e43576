/*
 * Handles remote config for experiments: it saves a store limit taken from the config and serves
 * experiment lists from a cache shared through the service registry. The limit is written
 * synchronously to shared preferences. Before each read, the cache is looked up, or created, under
 * a lock on the registry class.
 */
package com.instabug.library.experiments;

import android.content.SharedPreferences;

import com.instabug.library.experiments.cache.ExperimentsCache;
import com.instabug.library.experiments.cache.ExperimentsCacheImpl;
import com.instabug.library.experiments.di.ServiceRegistry;
import com.instabug.library.settings.PreferencesHolder;
import com.instabug.library.settings.SettingsManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ExperimentsConfigHandler implements ExperimentsConfigListener {


    @Override
    public final void saveExperimentsLimit(JSONObject config) {
        // A missing or unconvertible key falls back to 200, so the saved limit always has a value.
        int experimentsLimit = config.optInt("experiments_limit", 200);
        if (SettingsManager.getInstance() != null) {
            PreferencesHolder preferencesHolder = PreferencesHolder.getInstance();
            if (preferencesHolder != null) {
                SharedPreferences.Editor editor = preferencesHolder.editor;
                if (editor != null) {
                    // commit() writes synchronously. Nothing is written when the settings manager,
                    // the preferences holder or its editor is absent.
                    editor.putInt("ib_experiments_store_limit", experimentsLimit).commit();
                }
            }
        }
    }

    @Override
    public final List getExperiments(float sessionProgress) {
        ExperimentsCache cache;
        // Locking on the registry class stops two callers from each creating and registering a
        // separate cache.
        synchronized (ServiceRegistry.class) {
            String name = ExperimentsCache.class.getName();
            HashMap instances = ServiceRegistry.instances;
            Object instance;
            if (instances.containsKey(name)) {
                instance = ((WeakReference) instances.get(name)).get();
            } else {
                instance = null;
            }
            // Create a new cache when none is registered or the old one was collected
            if (instance == null) {
                instance = new ExperimentsCacheImpl();
                instances.put(name, new WeakReference<>(instance));
            }
            cache = (ExperimentsCache) instance;
        }
        // The read runs outside the lock, so only the lookup and registration are serialized.
        return cache.getExperiments(sessionProgress);
    }
}
