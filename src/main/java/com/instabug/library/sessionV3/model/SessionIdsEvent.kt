/*
 * Carries a list of session IDs, marked by its subclass as either synced or deleted.
 */
package com.instabug.library.sessionV3.model

sealed class SessionIdsEvent(
    val sessionIds: List<String>,
) {
    class SessionsSynced(
        sessionIds: List<String>,
    ) : SessionIdsEvent(sessionIds)

    class SessionsDeleted(
        sessionIds: List<String>,
    ) : SessionIdsEvent(sessionIds)
}
