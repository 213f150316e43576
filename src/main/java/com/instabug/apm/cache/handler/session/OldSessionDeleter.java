/*
 * Trims the APM session table as a ReturnableExecutable. Its execute keeps only the rows with the
 * highest keepCount session ids, using the database manager from the service locator.
 */
package com.instabug.apm.cache.handler.session;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.utils.stability.execution.ReturnableExecutable;

public final class OldSessionDeleter implements ReturnableExecutable {

    public final int keepCount;

    public OldSessionDeleter(int keepCount) {
        this.keepCount = keepCount;
    }

    // Deletes every session except the newest keepCount ones and returns the number of deleted rows.
    @Override // com.instabug.library.internal.utils.stability.execution.ReturnableExecutable
    public final Object execute() {
        DatabaseManager m = ServiceLocator.getDatabaseManager();
        if (m != null) {
            // The subquery selects the keepCount largest session_id values, so with ids 1 to 5 and
            // keepCount 3, rows 1 and 2 are deleted and 2 is returned.
            return Integer.valueOf(m.openDatabase().delete("apm_session_table", "session_id NOT IN (" + ("SELECT session_id FROM apm_session_table ORDER BY session_id DESC LIMIT " + this.keepCount) + ")", (String[]) null));
        }
        // When no database manager is available, nothing is deleted and 0 is reported.
        return 0;
    }
}
