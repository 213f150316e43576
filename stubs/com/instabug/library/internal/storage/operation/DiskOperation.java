package com.instabug.library.internal.storage.operation;

import android.content.Context;

/** Stand-in for the SDK's disk operation type. */
public interface DiskOperation {
    void executeAsync(DiskOperationCallback callback);

    Object execute(Context context);
}
