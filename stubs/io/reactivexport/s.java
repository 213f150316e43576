package io.reactivexport;

/** Stand-in for the shaded RxJava 2 single observer (short name s): one value or one error. */
public interface s<T> {
    void onSuccess(T value);

    void onError(Throwable error);
}
