package com.instabug.library.internal.dataretention.files;

import android.content.Context;

import com.instabug.library.Instabug;

import java.io.File;

/** Stand-in for the SDK's source of disk log files: the files in the logs folder. */
public class LogFilesSource {
    public static File directory(Context context) {
        File directory = new File(context.getFilesDir(), "instabug_logs");
        directory.mkdirs();
        return directory;
    }

    public File[] getFiles() {
        Context context = Instabug.getApplicationContext();
        File[] files = context == null ? null : directory(context).listFiles();
        return files == null ? new File[0] : files;
    }
}
