package com.instabug.library;

import java.util.Map;

/** Stand-in for the SDK's repro-steps configuration the host sets: a mode per product. */
public class ReproConfigurations {
    public final Map<Integer, Integer> modesMap;

    public ReproConfigurations(Map<Integer, Integer> modesMap) {
        this.modesMap = modesMap;
    }
}
