package com.instabug.library.experiments.cache;

import android.content.SharedPreferences;

import com.instabug.library.settings.PreferencesHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the SDK's experiments cache: the stored experiments ("ib_experiments"), sorted,
 * their share given by the session progress (the store limit is its callers' to apply).
 */
public class ExperimentsCacheImpl implements ExperimentsCache {
    @Override
    public List<String> getExperiments(float sessionProgress) {
        PreferencesHolder holder = PreferencesHolder.getInstance();
        if (holder == null) return new ArrayList<>();
        SharedPreferences preferences = holder.preferences;
        Set<String> stored = preferences.getStringSet("ib_experiments", Collections.emptySet());
        List<String> experiments = new ArrayList<>(stored);
        Collections.sort(experiments);
        int limit = Math.round(experiments.size() * sessionProgress);
        return experiments.subList(0, Math.min(limit, experiments.size()));
    }
}
