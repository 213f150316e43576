package com.instabug.apm.handler.session;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import com.instabug.apm.cache.handler.session.OldSessionDeleter;
import com.instabug.apm.cache.handler.session.SessionCacheHandler;
import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.handler.experiment.ExperimentsHandler;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.utils.stability.handler.exception.ExceptionHandler;
import com.instabug.library.model.common.Session;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

import java.util.UUID;

/**
 * Stand-in for the APM session handler: while APM is on, an APM session (a row of apm_session_table)
 * runs while the app is in the foreground, under the core session of that period. Starting one trims
 * the stored sessions to the configured count, tells the registered listeners and attaches the
 * waiting experiments; when the app goes to the background its termination code and duration are written.
 */
public class SessionHandler {
    /** Termination code of a session that ended with the app going to the background (-1 while running). */
    public static final int TERMINATED_IN_BACKGROUND = 0;

    private final SessionCacheHandler cacheHandler;
    private final ExceptionHandler exceptionHandler;
    private final ExperimentsHandler experimentsHandler;
    private final SessionRegistry registry;
    private final ApmConfigSource configuration;
    private volatile SessionRecord currentSession;
    private int startedActivities;

    public SessionHandler(SessionCacheHandler cacheHandler, ExceptionHandler exceptionHandler, ExperimentsHandler experimentsHandler,
                          SessionRegistry registry, ApmConfigSource configuration) {
        this.cacheHandler = cacheHandler;
        this.exceptionHandler = exceptionHandler;
        this.experimentsHandler = experimentsHandler;
        this.registry = registry;
        this.configuration = configuration;
    }

    /** The running APM session, null in the background or while APM is off. */
    public SessionRecord getCurrentSession() {
        return currentSession;
    }

    public void onActivityStarted() {
        if (startedActivities++ == 0 && currentSession == null) startSession(InstabugInternalTrackingDelegate.getInstance().getRunningSession());
    }

    /** A screen stopped to be recreated (a rotation) keeps the session: the app stays in the foreground. */
    public void onActivityStopped(boolean changingConfigurations) {
        if (startedActivities > 0 && --startedActivities == 0 && !changingConfigurations) endSession();
    }

    private void startSession(Session coreSession) {
        DatabaseManager databaseManager = ServiceLocator.getDatabaseManager();
        if (coreSession == null || databaseManager == null || !configuration.isApmEnabled()) return;
        Context context = ServiceLocator.getContext();
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = null;
        }
        ContentValues values = new ContentValues();
        values.put("core_session_id", coreSession.getId());
        values.put("os", Build.VERSION.RELEASE);
        values.put("app_version", appVersion);
        values.put("uuid", UUID.randomUUID().toString());
        long startedAt = System.currentTimeMillis() * 1000;
        values.put("started_at", startedAt);
        long id = databaseManager.openDatabase().e("apm_session_table", values);
        if (id == -1) return;
        SessionRecord session = new SessionRecord(String.valueOf(id), coreSession.getId(), Build.VERSION.RELEASE, appVersion,
                values.getAsString("uuid"), 0, startedAt, 0, null, -1);
        currentSession = session;
        exceptionHandler.b(new OldSessionDeleter(configuration.getSessionsStoreLimit()), 0);
        for (SessionListener listener : registry.sessionListeners) listener.onNewSessionStarted(session);
        experimentsHandler.attachExperiments(session.id);
    }

    private void endSession() {
        SessionRecord session = currentSession;
        if (session == null) return;
        currentSession = null;
        cacheHandler.updateSessionTermination(TERMINATED_IN_BACKGROUND, session.coreSession,
                System.currentTimeMillis() * 1000 - session.startedAt);
    }
}
