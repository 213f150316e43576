package com.instabug.library.model.v3Session;

/**
 * Stand-in for the SDK's session record: id, start time and duration (microseconds), status and the
 * store rating dialog data seen in it.
 */
public final class V3Session {
    public enum Status {
        ACTIVE, ENDED;

        public boolean isActive() {
            return this == ACTIVE;
        }
    }

    public final String id;
    public final long startTime;
    public final long duration;
    public final Status status;
    public final String ratingDialogDetection;

    public V3Session(String id, long startTime, long duration, Status status, String ratingDialogDetection) {
        this.id = id;
        this.startTime = startTime;
        this.duration = duration;
        this.status = status;
        this.ratingDialogDetection = ratingDialogDetection;
    }

    /** The id under its R8 name. */
    public String getB() {
        return id;
    }

    /**
     * The data class copy with defaults as its callers make it: each set bit of mask keeps the
     * session's own value; the status (bit 11) is the only value given.
     */
    public static V3Session copy(V3Session session, Object p1, Object p2, Object p3, boolean p4, Object p5, Object p6,
                                 long p7, Object p8, boolean active, Object p10, int mask) {
        Status status = (mask & (1 << 11)) != 0 ? session.status : active ? Status.ACTIVE : Status.ENDED;
        return new V3Session(session.id, session.startTime, session.duration, status, session.ratingDialogDetection);
    }

    public V3Session withDuration(long duration) {
        return new V3Session(id, startTime, duration, status, ratingDialogDetection);
    }

    public V3Session withRatingDialogDetection(String data) {
        return new V3Session(id, startTime, duration, status, data);
    }
}
