package io.reactivexport;

import io.reactivexport.disposables.Disposable;
import io.reactivexport.functions.Consumer;
import io.reactivexport.functions.Function;

/** Stand-in for the shaded RxJava 2 Observable: holds the served RxJava Observable that does the work. */
public class Observable<T> {
    public final io.reactivex.Observable<T> rx;

    protected Observable(io.reactivex.Observable<T> rx) {
        this.rx = rx;
    }

    /** map. */
    public final <R> Observable<R> i(Function<? super T, ? extends R> mapper) {
        return new Observable<>(rx.map(mapper::apply));
    }

    /** subscribe(onNext, onError). */
    public final Disposable l(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        io.reactivex.disposables.Disposable disposable = rx.subscribe(onNext::accept, onError::accept);
        return disposable::dispose;
    }
}
