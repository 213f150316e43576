package io.reactivexport.internal.operators.single;

import io.reactivexport.Scheduler;
import io.reactivexport.r;

/** Stand-in for the shaded RxJava 2 SingleSubscribeOn (short name i). */
public final class i<T> extends r<T> {
    public i(r<T> source, Scheduler scheduler) {
        super(source.rx.subscribeOn(scheduler.rx));
    }
}
