package com.instabug.library.internal.dataretention.files;

/** Stand-in for the SDK's file cleaner: deletes every file of its source. */
public class FileCleaner {
    private final LogFilesSource source;

    public FileCleaner(LogFilesSource source) {
        this.source = source;
    }

    public void clean() {
        for (java.io.File file : source.getFiles()) file.delete();
    }
}
