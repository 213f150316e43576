package io.reactivexport.functions;

/** Stand-in for the shaded RxJava 2 Function. */
public interface Function<T, R> {
    R apply(T value) throws Exception;
}
