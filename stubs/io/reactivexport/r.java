package io.reactivexport;

/**
 * Stand-in for the SDK's shaded RxJava 2 (Single under its short name r, as the SDK's build names it): the base of
 * the single operators, each holding the served RxJava Single that does the work.
 */
public abstract class r<T> {
    public final io.reactivex.Single<T> rx;

    protected r(io.reactivex.Single<T> rx) {
        this.rx = rx;
    }

    /** Single.create. */
    public static <T> io.reactivexport.internal.operators.single.a<T> b(SingleOnSubscribe<T> source) {
        return new io.reactivexport.internal.operators.single.a<>(source);
    }

    /** observeOn. */
    public final io.reactivexport.internal.operators.single.g<T> c(Scheduler scheduler) {
        return new io.reactivexport.internal.operators.single.g<>(this, scheduler);
    }
}
