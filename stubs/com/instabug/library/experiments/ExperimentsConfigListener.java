package com.instabug.library.experiments;

import org.json.JSONObject;

import java.util.List;

/** Stand-in for the SDK's experiments config listener type. */
public interface ExperimentsConfigListener {
    void saveExperimentsLimit(JSONObject config);

    List getExperiments(float sessionProgress);
}
