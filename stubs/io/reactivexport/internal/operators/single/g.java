package io.reactivexport.internal.operators.single;

import io.reactivexport.Scheduler;
import io.reactivexport.r;

/** Stand-in for the shaded RxJava 2 SingleObserveOn (short name g). */
public final class g<T> extends r<T> {
    public g(r<T> source, Scheduler scheduler) {
        super(source.rx.observeOn(scheduler.rx));
    }
}
