/*
 * Reads completed network logs for a session from the apm_network_log table. The constructor
 * builds the network log cache and the store, each with its own new ApmDependencies, and takes the
 * logger and session store from the service locator. Each matching row is turned into a log object
 * by the cache's readNetworkLog.
 */
package com.instabug.apm.handler.networklog;

import android.database.Cursor;

import com.instabug.apm.cache.handler.networklog.NetworkLogCache;
import com.instabug.apm.cache.handler.networklog.NetworkLogStore;
import com.instabug.apm.cache.handler.session.SessionStore;
import com.instabug.apm.di.ApmDependencies;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.library.diagnostics.nonfatals.NonFatalReporter;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.ArrayList;

public class DefaultNetworkLogHandler implements NetworkLogHandler {

    public final NetworkLogCache networkLogCache;
    public final NetworkLogStore networkLogStore;
    public final ApmLogger logger;
    public final SessionStore sessionCache;

    public DefaultNetworkLogHandler() {
        networkLogCache = new NetworkLogCache(new ApmDependencies());
        networkLogStore = new NetworkLogStore(new ApmDependencies());
        logger = ServiceLocator.getApmLogger();
        sessionCache = ServiceLocator.getSessionStore();
    }

    /**
     * Returns logs for the session whose duration is above zero, so rows with 0 or -1 are skipped.
     * The result is null when there is no database manager or the query fails, and an empty list
     * when nothing matches.
     */
    public final ArrayList getCompletedNetworkLogs(String sessionId) {
        NetworkLogCache cache = networkLogCache;
        DatabaseManager databaseManager = cache.getDatabaseManager();
        if (databaseManager == null) {
            return null;
        }
        ArrayList networkLogs = new ArrayList<>();
        SQLiteDatabaseWrapper database = databaseManager.openDatabase();
        String[] selectionArgs = {sessionId, "0"};
        Cursor cursor = null;
        try {
            cursor = database.query("apm_network_log", null, "session_id = ? AND duration > ?", selectionArgs, null);
            // A null cursor gives back the empty list, not null.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    networkLogs.add(cache.readNetworkLog(cursor));
                }
            }
            // Empty block that only synchronizes on the database wrapper
            synchronized (database) {}
            return networkLogs;
        } catch (Exception e) {
            // The failure is logged through the cache's own logger rather than the logger field.
            // The method then returns null, so any logs already read are dropped.
            cache.logger.logThrowable("DB execution a sql failed: " + e.getMessage(), e);
            NonFatalReporter.reportNonFatal("DB execution a sql failed: " + e.getMessage(), 0, e);
            return null;
        } finally {
            // Closing in finally frees the cursor whether reading succeeded or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
