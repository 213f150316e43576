package com.instabug.library.logging.disklogs;

/** Stand-in for the SDK's disk logger: passes log lines to the running writer, if any. */
public class DiskLogger {
    public volatile DiskLogWriter writer;

    public void log(String line) {
        DiskLogWriter current = writer;
        if (current != null) current.add(line);
    }
}
