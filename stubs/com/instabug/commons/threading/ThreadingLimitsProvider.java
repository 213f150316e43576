package com.instabug.commons.threading;

/** Stand-in for the SDK commons' limits on the threads and frames a crash report keeps. */
public interface ThreadingLimitsProvider {
    int getThreadsLimit();

    int getFramesLimit();

    int getCrashingThreadFramesLimit();
}
