package io.reactivexport;

/** Stand-in for the shaded RxJava 2 Single (see r): create hands an emitter to the source. */
public class Single<T> extends r<T> {
    protected Single(io.reactivex.Single<T> rx) {
        super(rx);
    }

    public static <T> Single<T> create(SingleOnSubscribe<T> source) {
        return new Single<>(new io.reactivexport.internal.operators.single.a<>(source).rx);
    }
}
