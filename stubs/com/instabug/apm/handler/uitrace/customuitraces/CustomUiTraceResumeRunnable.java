package com.instabug.apm.handler.uitrace.customuitraces;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

/** Stand-in for the custom UI-trace handler's resume work: the handler watches the frames of the resumed screen from the main thread. */
public class CustomUiTraceResumeRunnable implements Runnable {
    private final CustomUiTraceHandler handler;

    public CustomUiTraceResumeRunnable(CustomUiTraceHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> Choreographer.getInstance().postFrameCallback(handler));
    }
}
