/*
 * Checks the disk logger. With logging set to 1, a debug line reaches logs.txt in the log
 * directory without its text in plain form. With logging set to 0, the file is deleted and the
 * logger's writer is dropped. Both changes take effect asynchronously, so each one is awaited by
 * polling.
 */
package com.instabug.library.logging;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.internal.dataretention.files.LogFilesSource;
import com.instabug.library.internal.resolver.LoggingSettingsResolver;
import com.instabug.library.util.InstabugSDKLogger;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskLogsTest {

    @Test
    public void logLinesAreWrittenEncryptedWhileLoggingIsOnAndFilesCleanedWhenOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Instabug.init(context);
        File logs = new File(LogFilesSource.directory(context), "logs.txt");

        LoggingSettingsResolver.getInstance().updateLogging(1);
        InstabugSDKLogger.logDebug("IBG-Core", "secret user e-mail");
        // Waits up to 100 × 50 ms for the write; a file that does not exist yet also has length 0.
        for (int i = 0; i < 100 && logs.length() == 0; i++) Thread.sleep(50);
        String written = new String(Files.readAllBytes(logs.toPath()), "UTF-8");
        // Each written entry ends with a newline followed by a carriage return.
        assertTrue(written.endsWith("\n\r"));
        // The plain message text must not be readable in the file.
        assertFalse(written.contains("secret"));

        LoggingSettingsResolver.getInstance().updateLogging(0);
        for (int i = 0; i < 100 && logs.exists(); i++) Thread.sleep(50);
        assertFalse(logs.exists());
        assertEquals(null, InstabugSDKLogger.diskLogger.writer);
    }
}
