package io.reactivexport.internal.operators.single;

import io.reactivexport.SingleEmitter;
import io.reactivexport.SingleOnSubscribe;
import io.reactivexport.r;

/** Stand-in for the shaded RxJava 2 SingleCreate (short name a): the source gets an emitter over the served one. */
public final class a<T> extends r<T> {
    public a(SingleOnSubscribe<T> source) {
        super(io.reactivex.Single.create(emitter -> source.subscribe(new SingleEmitter<T>() {
            @Override
            public void onSuccess(T value) {
                emitter.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.tryOnError(error);
            }
        })));
    }
}
