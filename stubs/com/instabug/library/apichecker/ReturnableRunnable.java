package com.instabug.library.apichecker;

/** Stand-in for the SDK's task type that gives back a result. */
public interface ReturnableRunnable<T> {
    T run();
}
