package com.instabug.library.experiments.cache;

import java.util.List;

/** Stand-in for the SDK's experiments cache type. */
public interface ExperimentsCache {
    List<String> getExperiments(float sessionProgress);
}
