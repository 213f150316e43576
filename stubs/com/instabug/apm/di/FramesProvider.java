package com.instabug.apm.di;

/** Stand-in for the APM frames provider that detailed UI-trace capture is built with. */
public class FramesProvider {
}
