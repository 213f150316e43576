package com.instabug.library.logging.disklogs;

import android.content.Context;

import com.instabug.library.internal.dataretention.files.LogFilesSource;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the SDK's disk log writer: a thread that appends queued lines to the log file
 * through LogFileDiskOperation; it starts with the first line and ends when interrupted.
 */
public class DiskLogWriter extends Thread {
    private final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
    private final Context context;

    public DiskLogWriter(Context context) {
        super("IBG-disk-log-writer");
        this.context = context.getApplicationContext();
    }

    public synchronized void add(String line) {
        lines.offer(line);
        if (getState() == State.NEW) start();
    }

    @Override
    public void run() {
        File file = new File(LogFilesSource.directory(context), "logs.txt");
        try {
            while (!isInterrupted()) {
                new LogFileDiskOperation(file, lines.take()).execute(context);
            }
        } catch (InterruptedException e) {
            // interrupted by LoggingSettingsResolver: stop writing
        }
    }
}
