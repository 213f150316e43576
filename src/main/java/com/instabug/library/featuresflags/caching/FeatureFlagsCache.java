/*
 * Contract for a flag store that is read by session progress, counted and cleared.
 */
package com.instabug.library.featuresflags.caching;

import java.util.ArrayList;

public interface FeatureFlagsCache {

    ArrayList getFlags(float sessionProgress);

    void clearCache();

    int countFlags(int sesionProgress);
}
