package com.instabug.library.sessionV3.manager;

import com.instabug.library.core.eventbus.SessionStateEventBus;
import com.instabug.library.model.v3Session.SessionEvent;
import com.instabug.library.model.v3Session.V3Session;
import com.instabug.library.sessionV3.cache.SessionCacheManager;
import com.instabug.library.sessionV3.cache.SessionV3Cache;
import com.instabug.library.sessionV3.di.SessionV3ServiceLocator;
import com.instabug.library.sessionV3.ratingDialogDetection.KeyboardDurationEvent;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.TimeUtils;
import com.instabug.library.util.threading.PoolProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Stand-in for the SDK's sessions V3 manager: a start event opens and stores a session (with its
 * experiments and feature flags), a stop event stores its duration and ends it, a rating dialog event
 * stores the dialog's durations in it. Events apply only while sessions are enabled; the applied
 * start and stop events go on to the session state bus.
 */
public final class SessionManager {
    public static final SessionManager instance = new SessionManager();
    public static final Lazy<SessionV3Cache> sessionCache = LazyKt.lazy(() -> SessionV3Cache.INSTANCE);
    public static final Lazy<SessionV3Cache> featureFlagsCache = sessionCache;
    public static volatile V3Session currentSession;

    private SessionManager() {
    }

    public static SessionCacheManager getCacheManager() {
        return sessionCache.getValue();
    }

    /** Applies the event on the calling thread when now is true, else on the sessions executor. */
    public static void sendEvent(SessionEvent event, boolean now) {
        if (now) apply(event);
        else PoolProvider.postTask(() -> apply(event), "v3-session-executor");
    }

    private static synchronized void apply(SessionEvent event) {
        if (!SessionV3ServiceLocator.INSTANCE.getSessionConfigurations().isSessionEnabled()) return;
        long nowMicros = TimeUtils.currentTimeMillis() * 1000;
        boolean applied;
        if (event instanceof SessionEvent.Start) applied = start(nowMicros);
        else if (event instanceof SessionEvent.Stop) applied = stop(nowMicros);
        else applied = ratingDialog(((SessionEvent.RatingDialog) event).getData(), nowMicros);
        if (applied && !(event instanceof SessionEvent.RatingDialog)) SessionStateEventBus.getInstance().post(event);
    }

    private static boolean start(long nowMicros) {
        V3Session current = getCacheManager().getCurrentSession();
        // an active session this process did not start was left by one that ended without a stop (a crash): it ends as stored
        if (current != null && currentSession == null) {
            new SessionUpdateRunnable(true).run();
            current = null;
        }
        currentSession = current;
        if (current != null) return false;
        V3Session session = new V3Session(UUID.randomUUID().toString(), nowMicros, 0, V3Session.Status.ACTIVE, null);
        getCacheManager().updateSession(session);
        currentSession = session;
        new SessionTask(nowMicros, SessionTask.SESSION_TASK_TYPE_EXPERIMENTS).run();
        new SessionTask(nowMicros, 1).run();
        return true;
    }

    private static boolean stop(long nowMicros) {
        V3Session session = getCacheManager().getCurrentSession();
        if (session == null) return false;
        getCacheManager().updateSession(session.withDuration(nowMicros - session.startTime));
        new SessionUpdateRunnable(true).run();
        currentSession = null;
        SessionV3ServiceLocator.INSTANCE.getRatingDialogDataManager().getValue().reset();
        return true;
    }

    private static boolean ratingDialog(KeyboardDurationEvent durations, long nowMicros) {
        V3Session session = getCacheManager().getCurrentSession();
        if (session == null) return false;
        JSONObject data = new JSONObject();
        try {
            data.put("total_duration", durations.getTotalDuration());
            data.put("dialog_duration", durations.getDialogDuration());
            data.put("keyboard_duration", durations.getKeyboardDuration() == null ? JSONObject.NULL : durations.getKeyboardDuration());
        } catch (JSONException e) {
            InstabugSDKLogger.logError("IBG-Core", "Could not write the rating dialog data", e);
            return false;
        }
        String stored = SessionV3ServiceLocator.INSTANCE.getRatingDialogDataManager().getValue()
                .appendStoreRateMode(nowMicros / 1000, data.toString());
        session = session.withRatingDialogDetection(stored);
        getCacheManager().updateSession(session);
        currentSession = session;
        return true;
    }
}
