package com.instabug.apm.cache.handler.experiment;

import com.instabug.library.experiments.cache.ExperimentsCacheImpl;
import com.instabug.library.settings.PreferencesHolder;

import java.util.List;

/**
 * Stand-in for the APM experiments cache: the experiments the host added to the SDK core, waiting to
 * be attached to an APM session; clearing removes them once attached.
 */
public class ExperimentCacheStore {
    public List<String> retrieveExperiments() {
        return new ExperimentsCacheImpl().getExperiments(1f);
    }

    public void clear() {
        PreferencesHolder holder = PreferencesHolder.getInstance();
        if (holder != null) holder.editor.remove("ib_experiments").commit();
    }
}
