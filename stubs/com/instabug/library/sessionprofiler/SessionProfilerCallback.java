package com.instabug.library.sessionprofiler;

import com.instabug.library.model.v3Session.SessionEvent;
import com.instabug.library.sessionprofiler.model.timeline.SessionProfilerTimeline;

import io.reactivexport.functions.Consumer;

/**
 * The SDK's R8-merged callbacks of the session profiler: 0 starts profiling when a session starts and
 * stops it when the session stops; 1 takes a sample of the host's state (at the time given) into the
 * timeline.
 */
public final class SessionProfilerCallback implements Consumer<Object> {
    private final SessionProfiler profiler;
    private final int id;

    public SessionProfilerCallback(SessionProfiler profiler, int id) {
        this.profiler = profiler;
        this.id = id;
    }

    @Override
    public void accept(Object value) throws Exception {
        if (id == 0) {
            if (value instanceof SessionEvent.Start) profiler.start();
            else if (value instanceof SessionEvent.Stop) profiler.stop();
            return;
        }
        SystemStateCollector task = profiler.task;
        if (task == null) return;
        long time = (Long) value;
        SessionProfilerTimeline timeline = profiler.timeline;
        timeline.add(time, task.collectBatteryStatus());
        timeline.add(time, task.collectNetworkState());
        timeline.add(time, task.collectOrientation());
        timeline.addMemory(time, task.collectMemoryUsage());
        timeline.addStorage(time, task.collectStorageUsage());
    }
}
