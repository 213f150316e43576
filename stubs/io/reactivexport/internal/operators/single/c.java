package io.reactivexport.internal.operators.single;

import io.reactivexport.functions.Function;
import io.reactivexport.r;

/** Stand-in for the shaded RxJava 2 SingleFlatMap (short name c). */
public final class c<T, R> extends r<R> {
    public c(r<T> source, Function<? super T, ? extends r<? extends R>> mapper) {
        super(source.rx.flatMap(value -> mapper.apply(value).rx));
    }
}
