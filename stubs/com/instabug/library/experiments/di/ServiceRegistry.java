package com.instabug.library.experiments.di;

import com.instabug.library.experiments.cache.ExperimentsCache;
import com.instabug.library.experiments.cache.ExperimentsCacheImpl;

import java.util.HashMap;

/** Stand-in for the SDK's service registry: instances by class name, held weakly by the callers. */
public class ServiceRegistry {
    public static final HashMap instances = new HashMap();

    // Sessions: the experiments a session stores
    private static final ExperimentsCache EXPERIMENTS = new ExperimentsCacheImpl();

    public static ExperimentsCache getExperimentsManager() {
        return EXPERIMENTS;
    }
}
