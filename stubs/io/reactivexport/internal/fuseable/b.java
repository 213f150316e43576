package io.reactivexport.internal.fuseable;

import io.reactivexport.Observable;

/** Stand-in for the shaded RxJava 2 FuseToObservable (short name b). */
public interface b<T> {
    Observable<T> a();
}
