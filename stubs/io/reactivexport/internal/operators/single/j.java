package io.reactivexport.internal.operators.single;

import io.reactivexport.Observable;
import io.reactivexport.r;

/** Stand-in for the shaded RxJava 2 SingleToObservable (short name j). */
public final class j<T> extends Observable<T> {
    public j(r<T> source) {
        super(source.rx.toObservable());
    }
}
