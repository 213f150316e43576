package io.reactivexport.internal.operators.single;

import io.reactivexport.functions.Function;
import io.reactivexport.r;

/** Stand-in for the shaded RxJava 2 SingleMap (short name f). */
public final class f<T, R> extends r<R> {
    public f(r<T> source, Function<? super T, ? extends R> mapper) {
        super(source.rx.map(mapper::apply));
    }
}
