/*
 * Holds process-wide logging settings and switches disk logging on or off. The singleton is
 * created lazily and, when first built, parses settings cached under the ib_logging_settings
 * preference; any failure is logged and ignored. For state 0, updateLogging stops and drops the
 * disk log writer and runs a file cleanup action. For any other state, it creates a writer when
 * none exists.
 */
package com.instabug.library.internal.resolver;

import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.internal.dataretention.files.FileCleaner;
import com.instabug.library.internal.dataretention.files.LogFilesSource;
import com.instabug.library.internal.orchestrator.ActionsOrchestrator;
import com.instabug.library.internal.orchestrator.FileCleanupAction;
import com.instabug.library.logging.disklogs.DiskLogWriter;
import com.instabug.library.logging.disklogs.DiskLogger;
import com.instabug.library.model.LoggingSettings;
import com.instabug.library.settings.PreferencesHolder;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

public class LoggingSettingsResolver {

    public static LoggingSettingsResolver instance;
    public volatile LoggingSettings settings;
    public LoggingStateStore store;
    private LoggingSettingsResolver() {
        store = new LoggingStateStore();
        try {
            if (settings == null) {
                SettingsManager.getInstance();
                String cachedSettings = null;
                if (PreferencesHolder.getInstance() != null) {
                    SharedPreferences preferences = PreferencesHolder.getInstance().preferences;
                    if (preferences != null) {
                        cachedSettings = preferences.getString("ib_logging_settings", null);
                    }
                }
                // If there is no preferences holder, no preferences or no stored string, settings
                // stays null.
                if (cachedSettings != null) {
                    LoggingSettings loggingSettings = new LoggingSettings();
                    loggingSettings.parse(cachedSettings);
                    settings = loggingSettings;
                }
            }
        } catch (Exception e) {
            InstabugSDKLogger.logError("IBG-Core", e.toString(), e);
        }
    }

    /**
     * The method is synchronized, so concurrent first callers of it share a single instance.
     */
    public static synchronized LoggingSettingsResolver getInstance() {
        if (instance == null) {
            instance = new LoggingSettingsResolver();
        }
        return instance;
    }

    public final void updateLogging(int state) {
        if (store == null) {
            store = new LoggingStateStore();
        }

        if (InstabugSDKLogger.diskLogger != null) {
            DiskLogger diskLogger = InstabugSDKLogger.diskLogger;
            if (state == 0) {
                // if state is 0 we will stop writing logs in files
                DiskLogWriter writer = diskLogger.writer;
                if (writer != null) {
                    // The writer is interrupted and its reference cleared, so a later nonzero
                    // state builds a new writer.
                    writer.interrupt();
                    diskLogger.writer = null;
                }
            } else {
                // A writer is created only when none exists and an application context is
                // available; otherwise disk logging stays off until a later call.
                if (diskLogger.writer == null && Instabug.getApplicationContext() != null) {
                    diskLogger.writer = new DiskLogWriter(Instabug.getApplicationContext());
                }
            }
        }
        // For state 0, the file cleanup action is queued and executed even when there is no disk
        // logger.
        if (state == 0) {
            ActionsOrchestrator orchestrator = ActionsOrchestrator.getInstance();
            orchestrator.addAction(new FileCleanupAction(new FileCleaner(new LogFilesSource())));
            orchestrator.execute();
        }
    }
}
