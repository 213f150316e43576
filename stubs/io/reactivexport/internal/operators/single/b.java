package io.reactivexport.internal.operators.single;

import io.reactivexport.functions.Consumer;
import io.reactivexport.r;

/** Stand-in for the shaded RxJava 2 SingleDoOnSuccess (short name b). */
public final class b<T> extends r<T> {
    public b(r<T> source, Consumer<? super T> onSuccess) {
        super(source.rx.doOnSuccess(onSuccess::accept));
    }
}
