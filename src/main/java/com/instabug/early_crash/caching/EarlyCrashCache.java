package com.instabug.early_crash.caching;

import com.instabug.early_crash.threading.OperationExecutor;

import java.util.List;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * Each operation takes the executor it runs on. Crashes can be removed by list position
 * (removeCrash) or by report id (deleteCrash).
 */
public interface EarlyCrashCache {
    /**
     * Loads a cached crash by its associated report id.
     *
     * @param reportId the report id of the cached crash
     *
     * @return a {@link JSONObject} of the cached crash
     */
    JSONObject loadCrashJson(String reportId, OperationExecutor executor);

    /**
     * Returns a list of all cached crashes.
     */
    List getCachedCrashes(OperationExecutor executor);

    /**
     * Removes all cached crashes from the cache.
     */
    void clearCache(OperationExecutor executor);

    /**
     * Returns the counts of the early crashes cache as a {@link Pair}.
     */
    Pair getCacheCounts(OperationExecutor executor);

    /**
     * Caches a crash.
     *
     * @param crashId   the crash id of the crash.
     * @param crashJson a {@link JSONObject} of the crash to be cached.
     */
    void cacheCrash(long crashId, JSONObject crashJson, OperationExecutor executor);


    /**
     * Removes a cached crash by its position.
     *
     * @param index the position of the crash to be removed
     *
     */
    void removeCrash(int index, OperationExecutor executor);

    /**
     * Deletes a cached crash by its associated report id.
     *
     * @param reportId the reportId associated with the cached crash
     *
     */
    void deleteCrash(String reportId, OperationExecutor executor);
}
