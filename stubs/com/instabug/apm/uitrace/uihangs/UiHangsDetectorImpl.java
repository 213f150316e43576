package com.instabug.apm.uitrace.uihangs;

import android.os.Handler;

import com.instabug.apm.logger.internal.ApmLogger;

import java.util.concurrent.Executor;

/** Stand-in for the UI-hangs detector, built on the main looper's handler and the UI-traces executor. */
public class UiHangsDetectorImpl implements UiHangsDetector {
    public UiHangsDetectorImpl(Handler mainHandler, Executor executor, ApmLogger logger) {
    }
}
