package com.instabug.apm.cache.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the APM fragment-span model: a row of apm_fragment_spans and the lifecycle events loaded for it. */
public class FragmentSessionModel {
    public final String id;
    public final String name;
    public final long startTime;
    public final long duration;
    public final List<Event> fragments = new ArrayList<>();

    public FragmentSessionModel(String id, String name, long startTime, long duration) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.duration = duration;
    }

    /** A row of apm_fragment_spans_events: one lifecycle step of the fragment. */
    public static class Event {
        public final String name;
        public final long startTime;
        public final long duration;

        public Event(String name, long startTime, long duration) {
            this.name = name;
            this.startTime = startTime;
            this.duration = duration;
        }
    }
}
