package com.instabug.library.internal.storage.operation;

/** Stand-in for the SDK's disk operation callback. */
public interface DiskOperationCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
