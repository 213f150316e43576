package com.instabug.apm.uitrace.di;

/** Stand-in for the screen-capture provider that detailed UI-trace capture and the sync handler are built with. */
public class ScreenCaptureProvider {
}
