package io.reactivexport;

/** Stand-in for the shaded RxJava 2 SingleEmitter. */
public interface SingleEmitter<T> extends s<T> {
}
