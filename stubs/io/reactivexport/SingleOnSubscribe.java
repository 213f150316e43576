package io.reactivexport;

/** Stand-in for the shaded RxJava 2 SingleOnSubscribe. */
public interface SingleOnSubscribe<T> {
    void subscribe(SingleEmitter<T> emitter) throws Exception;
}
