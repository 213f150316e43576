/*
 * Appends one encrypted log message to a file, either synchronously through execute or by queuing
 * a DiskLogWriteAction on an ActionsOrchestrator through executeAsync. Both paths go through
 * writeLog, which checks the context and memory, encrypts the message and appends it followed by a
 * separator. Errors during encryption or writing are logged, not thrown. Only opening or closing
 * the stream can raise an IOException to the caller. The file and message are fixed at
 * construction.
 */
package com.instabug.library.logging.disklogs;

import android.content.Context;
import android.net.Uri;

import com.fullstory.instrumentation.InstrumentInjector;
import com.instabug.library.diagnostics.nonfatals.NonFatalReporter;
import com.instabug.library.encryption.EncryptionManager;
import com.instabug.library.internal.orchestrator.ActionsOrchestrator;
import com.instabug.library.internal.storage.operation.DiskOperation;
import com.instabug.library.internal.storage.operation.DiskOperationCallback;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.memory.MemoryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogFileDiskOperation implements DiskOperation {

    public final File file;
    public final String logMessage;

    public LogFileDiskOperation(File file, String logMessage) {
        this.file = file;
        this.logMessage = logMessage;
    }

    @Override
    public final void executeAsync(final DiskOperationCallback callback) {
        ActionsOrchestrator orchestrator = ActionsOrchestrator.obtain();
        orchestrator.addAction(new DiskLogWriteAction(this, callback));
        orchestrator.orchestrate();
    }


    @Override
    public final Object execute(Context context) {
        try {
            writeLog(context, logMessage);
        } catch (IOException e) {
            InstrumentInjector.log_e("IBG-Core",
                    "Error while writing logs" + "to disk: ", e);
        }
        // The file Uri is returned even when the write failed or was skipped.
        return Uri.fromFile(file);
    }


    public final void writeLog(Context context, String log) throws IOException {

        if (context == null) {
            InstrumentInjector.log_e("IBG-Core",
                    "Couldn't write logs to disk due to null context");
            return;
        }

        if (MemoryUtils.isLowMemory(context)) {
            InstrumentInjector.log_e("IBG-Core", "Couldn't write logs to disk due to low memory");
            return;
        }
        // The stream is opened in append mode before the try, so a failure to open propagates as
        // an IOException instead of reaching the catch below.
        FileOutputStream fos = new FileOutputStream(file, true);

        try {
            String encryptedLog = EncryptionManager.encrypt(log);
            if (encryptedLog != null) {
                fos.write(encryptedLog.getBytes("UTF-8"));
                // Each entry ends with the two characters \n then \r, in that order.
                fos.write("\n\r".getBytes("UTF-8"));
            } else {
                // A null result from encrypt writes nothing: the message is dropped and reported
                // as a non-fatal.
                NonFatalReporter.reportNonFatal("Couldn't write logs to file due to error in encryption", 0, new Exception("Error writing logs exception"));
            }
        } catch (Throwable t) {
            InstabugSDKLogger.logError("IBG-Core", "Error while attamp to write log" + " disk operator" + t.getMessage());
            InstrumentInjector.log_e("IBG-Core",
                    "Couldn't write logs to disk due to " + t.getMessage());
        } finally {
            // Closing in finally releases the stream on every path, but an IOException from close
            // still propagates.
            fos.close();
        }
    }

}
