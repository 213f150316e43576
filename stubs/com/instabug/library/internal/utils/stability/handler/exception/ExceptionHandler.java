package com.instabug.library.internal.utils.stability.handler.exception;

import com.instabug.library.diagnostics.nonfatals.NonFatalReporter;
import com.instabug.library.internal.utils.stability.execution.ReturnableExecutable;
import com.instabug.library.util.InstabugSDKLogger;

/**
 * Stand-in for the SDK's exception handler: runs a task and, when it throws, logs and reports the
 * failure as a non-fatal and gives null (a) or the fallback (b) instead.
 */
public class ExceptionHandler {
    public Object a(ReturnableExecutable task) {
        return b(task, null);
    }

    public Object b(ReturnableExecutable task, Object fallback) {
        try {
            return task.execute();
        } catch (Throwable t) {
            InstabugSDKLogger.logError("IBG-Core", "Task failed: " + t.getMessage(), t);
            NonFatalReporter.reportNonFatal("Task failed: " + t.getMessage(), 0, t);
            return fallback;
        }
    }
}
