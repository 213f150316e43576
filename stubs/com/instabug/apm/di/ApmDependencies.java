package com.instabug.apm.di;

import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;

/** Stand-in for the APM dependency provider: hands out the locator's database manager and logger. */
public class ApmDependencies {
    public DatabaseManager getDatabaseManager() {
        return ServiceLocator.getDatabaseManager();
    }

    public ApmLogger getApmLogger() {
        return ServiceLocator.getApmLogger();
    }
}
