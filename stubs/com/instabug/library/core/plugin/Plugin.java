package com.instabug.library.core.plugin;

import android.content.Context;

/** Stand-in for the SDK core's plug-in type: a part the core starts with the host's context. */
public abstract class Plugin {
    public abstract void start(Context context);

    /** The core session started (the app came to the foreground) or finished (it went to the background). */
    public void wake() {
    }

    public void sleep() {
    }
}
