package com.instabug.apm.uitrace;

import com.instabug.apm.di.FramesProvider;
import com.instabug.apm.uitrace.di.ScreenCaptureProvider;
import com.instabug.apm.uitrace.di.ViewHierarchyProvider;

/** Stand-in for detailed UI-trace capture (frames, view hierarchy, screen), which marks a trace as detailed. */
public class UiTraceCapture {
    public UiTraceCapture(FramesProvider framesProvider, ViewHierarchyProvider viewHierarchyProvider,
                          ScreenCaptureProvider screenCaptureProvider) {
    }
}
