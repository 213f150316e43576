package com.instabug.apm.logger.internal;

import com.fullstory.instrumentation.InstrumentInjector;
import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.configuration.ApmConfigurationStore;
import com.instabug.library.util.InstabugSDKLogger;

/**
 * Writes under the "IBG-APM" tag. The static methods always reach the SDK logger, while console
 * output depends on the configured log level.
 */
public class ApmLogger {
    public final ApmConfigurationStore config;

    public ApmLogger(ApmConfigSource configProvider) {
        this.config = configProvider;
    }

    public static void logThrowable(String str, Throwable th) {
        InstabugSDKLogger.logError("IBG-APM", str, th);
    }

    public static void logError(String str) {
        InstabugSDKLogger.e("IBG-APM", str);
    }

    public final void logDebug(String str) {
        // A log level of 0 disables logging; debug output needs level 4 or higher
        int logLevel = this.config.getLogLevel();
        if (logLevel != 0 && logLevel >= 4) {
            InstrumentInjector.log_d("IBG-APM", str);
        }
    }

    public final void logWarning(String str) {
        // warnings need level 2 or higher
        int logLevel = this.config.getLogLevel();
        if (logLevel != 0 && logLevel >= 2) {
            InstrumentInjector.log_w("IBG-APM", str);
        }
    }

    public final void logInfo(String str) {
        // info needs level 3 or higher
        int logLevel = this.config.getLogLevel();
        if (logLevel != 0 && logLevel >= 3) {
            InstrumentInjector.log_i("IBG-APM", str);
        }
    }

    /**
     * The message is formatted as "<str>. <throwable>". The console copy depends on the log level,
     * but the SDK copy is always written.
     */
    public final void logException(String str, Throwable th) {
        logErrorIfEnabled(str + ". " + th.toString());
        logError(str + ". " + th.toString());
    }

    public final void logErrorIfEnabled(String str) {
        // A log level of 0 disables logging; error output needs level 1 or higher
        int logLevel = this.config.getLogLevel();
        if (logLevel != 0 && logLevel >= 1) {
            InstrumentInjector.log_e("IBG-APM", str);
        }
    }

    /**
     * Debug output depends on the log level, but the SDK error log always gets the message.
     */
    public final void logDebugAndError(String str) {
        logDebug(str);
        logError(str);
    }

    public final void logErrorAndSdk(String str) {
        logErrorIfEnabled(str);
        logError(str);
    }
}
