/*
 * Lazily created singleton that, when the SESSION_PROFILER feature is enabled, starts a periodic
 * system-state collection and keeps its Disposable so stop can cancel it. The constructor
 * registers a callback on the session state event bus. Start and stop are synchronized and guarded
 * by the started flag. Repeated starts therefore create no second subscription, and stop before
 * start does nothing.
 */
package com.instabug.library.sessionprofiler;

import androidx.media3.exoplayer.analytics.l;

import com.instabug.library.Feature;
import com.instabug.library.FeaturesManager;
import com.instabug.library.core.eventbus.SessionStateEventBus;
import com.instabug.library.sessionprofiler.model.timeline.SessionProfilerTimeline;

import io.reactivexport.Scheduler;
import io.reactivexport.disposables.Disposable;
import io.reactivexport.internal.operators.observable.p0;
import io.reactivexport.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SessionProfiler {

    public static SessionProfiler instance;

    /**
     * Synchronized so concurrent first calls build one instance, since each construction
     * subscribes another callback to the event bus.
     */
    public synchronized static SessionProfiler getInstance() {
        return (instance != null) ? instance : (instance = new SessionProfiler());
    }

    public Boolean profilingEnabled = false;

    /**
     * True from a successful start until the next stop; checked to keep start and stop idempotent.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    public SystemStateCollector task;

    public Disposable subscription;

    public final SessionProfilerTimeline timeline = new SessionProfilerTimeline();


    private SessionProfiler() {
        SessionStateEventBus.getInstance().subscribe(new SessionProfilerCallback(this, 0));
    }

    public final synchronized void start() {
        if ((FeaturesManager.getInstance().getFeatureState("SESSION_PROFILER") == Feature.State.ENABLED) && !started.get()) {

            task = new SystemStateCollector();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.a_4;
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Collect a snapshot every second
            subscription = new p0(1000L, 1000L, unit, scheduler).
                    i(new l(26)).
                    l(new SessionProfilerCallback(this, 1), new l(27));

            // Set only after the subscription is stored, so a disabled feature or a throw during
            // setup leaves the profiler startable.
            started.set(true);
        }
    }

    public final synchronized void stop() {
        if (!started.get()) {
            return;
        }

        // Any throw from disposing is swallowed, so task and started are still reset below and a
        // later start builds a fresh subscription.
        try {
            if (subscription != null) {
                subscription.b();
            }
            subscription = null;
        } catch (Throwable ignored) {
            // ignored
        }

        task = null;
        started.set(false);
    }
}
