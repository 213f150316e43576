package io.reactivexport.internal.operators.observable;

import io.reactivexport.Observable;
import io.reactivexport.Scheduler;

import java.util.concurrent.TimeUnit;

/** Stand-in for the shaded RxJava 2 ObservableInterval (short name p0): ticks 0, 1, 2, ... on the scheduler. */
public final class p0 extends Observable<Long> {
    public p0(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        super(io.reactivex.Observable.interval(initialDelay, period, unit, scheduler.rx));
    }
}
