/*
 * Builds a thread-tagged label for the ordered executor and sends its failures to logging and
 * non-fatal reporting, depending on the kind of throwable. An interruption only logs a warning.
 * Execution errors, out-of-memory errors and any other throwable are logged with the throwable and
 * also reported as non-fatals.
 */
package com.instabug.apm.common.concurrent;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.library.diagnostics.nonfatals.NonFatalReporter;

import java.util.concurrent.ExecutionException;

public abstract class OrderedExecutorHelper {
    /**
     * The label names whichever thread calls this, so on a thread named main it reads "ordered
     * executor(main)".
     */
    public static final String getExecutorName() {
        return "ordered executor(" + Thread.currentThread().getName() + ")";
    }

    public static final void handleError(Throwable throwable) {
        String message;
        // Interruption is the one case that is neither reported as a non-fatal nor logged with its
        // throwable.
        if (throwable instanceof InterruptedException) {
            message = getExecutorName() + " has been interrupted";
            ServiceLocator.getApmLogger().logWarning(message);
        } else if (throwable instanceof ExecutionException) {
            message = getExecutorName() + " encountered execution error: " + throwable.getMessage();
            ApmLogger.logThrowable(message, throwable);
            NonFatalReporter.report(message, 0, throwable);
        } else if (throwable instanceof OutOfMemoryError) {
            message = getExecutorName() + " encountered an OOM error";
            ApmLogger.logThrowable(message, throwable);
            NonFatalReporter.report(message, 0, throwable);
        } else {
            // A throwable with a null message shows "null" here, following string concatenation.
            message = getExecutorName() + " encountered an error " + throwable.getMessage();
            ApmLogger.logThrowable(message, throwable);
            NonFatalReporter.report(message, 0, throwable);
        }
    }
}
