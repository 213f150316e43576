package io.reactivexport.disposables;

/** Stand-in for the shaded RxJava 2 Disposable: b() disposes. */
public interface Disposable {
    void b();
}
