package io.reactivexport.functions;

/** Stand-in for the shaded RxJava 2 Consumer. */
public interface Consumer<T> {
    void accept(T value) throws Exception;
}
