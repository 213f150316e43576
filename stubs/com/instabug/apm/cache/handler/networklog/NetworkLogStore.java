package com.instabug.apm.cache.handler.networklog;

import com.instabug.apm.di.ApmDependencies;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;

/** Stand-in for the APM network-trace attributes store: the database the attributes are read from, and its logger. */
public class NetworkLogStore implements TraceAttributeProvider {
    private final ApmDependencies dependencies;
    public final ApmLogger logger;

    public NetworkLogStore(ApmDependencies dependencies) {
        this.dependencies = dependencies;
        this.logger = dependencies.getApmLogger();
    }

    public DatabaseManager getDatabaseManager() {
        return dependencies.getDatabaseManager();
    }
}
