package com.instabug.apm.cache.handler.experiment;

import android.content.SharedPreferences;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.experiments.cache.ExperimentsCacheImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the APM experiments cache: the experiments the host added to the SDK core, waiting to
 * be attached to an APM session; clearing marks them attached (in the APM preferences), so the core
 * keeps them for its own sessions.
 */
public class ExperimentCacheStore {
    public List<String> retrieveExperiments() {
        List<String> experiments = new ArrayList<>(new ExperimentsCacheImpl().getExperiments(1f));
        SharedPreferences preferences = ServiceLocator.getPreferencesStore().sharedPreferences;
        if (preferences != null) experiments.removeAll(preferences.getStringSet("attached_experiments", Collections.emptySet()));
        return experiments;
    }

    public void clear() {
        SharedPreferences preferences = ServiceLocator.getPreferencesStore().sharedPreferences;
        if (preferences != null) preferences.edit()
                .putStringSet("attached_experiments", new HashSet<>(new ExperimentsCacheImpl().getExperiments(1f))).commit();
    }
}
