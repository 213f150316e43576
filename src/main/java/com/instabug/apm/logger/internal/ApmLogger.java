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

    public static void logThrowable(String message, Throwable throwable) {
        InstabugSDKLogger.logError("IBG-APM", message, throwable);
    }

    public static void logError(String message) {
        InstabugSDKLogger.e("IBG-APM", message);
    }

    public final void logDebug(String message) {
        // A log level of 0 disables logging; debug output needs level 4 or higher
        int logLevel = this.config.getLogLevel();
        if (logLevel != 0 && logLevel >= 4) {
            InstrumentInjector.log_d("IBG-APM", message);
        }
    }

    public final void logWarning(String message) {
        // warnings need level 2 or higher
        int logLevel = this.config.getLogLevel();
        if (logLevel != 0 && logLevel >= 2) {
            InstrumentInjector.log_w("IBG-APM", message);
        }
    }

    public final void logInfo(String message) {
        // info needs level 3 or higher
        int logLevel = this.config.getLogLevel();
        if (logLevel != 0 && logLevel >= 3) {
            InstrumentInjector.log_i("IBG-APM", message);
        }
    }

    /**
     * The message is formatted as "<message>. <throwable>". The console copy depends on the log level,
     * but the SDK copy is always written.
     */
    public final void logException(String message, Throwable throwable) {
        logErrorIfEnabled(message + ". " + throwable.toString());
        logError(message + ". " + throwable.toString());
    }

    public final void logErrorIfEnabled(String message) {
        // A log level of 0 disables logging; error output needs level 1 or higher
        int logLevel = this.config.getLogLevel();
        if (logLevel != 0 && logLevel >= 1) {
            InstrumentInjector.log_e("IBG-APM", message);
        }
    }

    /**
     * Debug output depends on the log level, but the SDK error log always gets the message.
     */
    public final void logDebugAndError(String message) {
        logDebug(message);
        logError(message);
    }

    public final void logErrorAndSdk(String message) {
        logErrorIfEnabled(message);
        logError(message);
    }
}
