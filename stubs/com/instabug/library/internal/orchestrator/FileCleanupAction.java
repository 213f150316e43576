package com.instabug.library.internal.orchestrator;

import com.instabug.library.internal.dataretention.files.FileCleaner;

/** Stand-in for the SDK's file cleanup action. */
public class FileCleanupAction implements Action {
    private final FileCleaner cleaner;

    public FileCleanupAction(FileCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        cleaner.clean();
    }
}
