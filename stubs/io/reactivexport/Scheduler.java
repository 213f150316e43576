package io.reactivexport;

/** Stand-in for the shaded RxJava 2 Scheduler: holds the served RxJava scheduler. */
public class Scheduler {
    public final io.reactivex.Scheduler rx;

    public Scheduler(io.reactivex.Scheduler rx) {
        this.rx = rx;
    }
}
