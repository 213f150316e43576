package io.reactivexport.schedulers;

import io.reactivexport.Scheduler;

/** Stand-in for the shaded RxJava 2 schedulers (short names): b is the I/O pool, a_4 the computation pool. */
public final class Schedulers {
    public static final Scheduler b = new Scheduler(io.reactivex.schedulers.Schedulers.io());
    public static final Scheduler a_4 = new Scheduler(io.reactivex.schedulers.Schedulers.computation());
}
