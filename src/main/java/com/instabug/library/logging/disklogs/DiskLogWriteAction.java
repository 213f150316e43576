/*
 * Runs one append of a LogFileDiskOperation's message on the actions orchestrator and reports the
 * outcome to an optional callback. The owner supplies the file, the message and the writeLog
 * logic.
 */
package com.instabug.library.logging.disklogs;

import android.content.Context;
import android.net.Uri;

import com.fullstory.instrumentation.InstrumentInjector;
import com.instabug.library.Instabug;
import com.instabug.library.internal.orchestrator.Action;
import com.instabug.library.internal.storage.operation.DiskOperationCallback;

import java.io.IOException;

class DiskLogWriteAction implements Action {

    public final LogFileDiskOperation owner;
    public final Context context;
    public final DiskOperationCallback callback;

    public DiskLogWriteAction(LogFileDiskOperation owner, DiskOperationCallback callback) {
        this.owner = owner;
        // The application context is taken once, at construction. If it is null, writeLog skips
        // the write without throwing.
        this.context = Instabug.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            owner.writeLog(context, owner.logMessage);
        } catch (IOException e) {
            InstrumentInjector.log_e("IBG-Core", "Error while writing logs to disk: ", e);
            if (callback != null) callback.onFailure(e);
            return;
        }

        // Also reached after writeLog's null-context, low-memory or failed-encryption skips,
        // because those return without throwing.
        if (callback != null) callback.onSuccess(Uri.fromFile(owner.file));
    }

}
