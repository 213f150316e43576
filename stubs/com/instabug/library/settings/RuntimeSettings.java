package com.instabug.library.settings;

/**
 * Stand-in for the SDK's runtime (in-memory) settings. C (R8 name): whether the windows an activity
 * shows above its own (popups, panels) are drawn into its screenshots.
 */
public class RuntimeSettings {
    private static final RuntimeSettings INSTANCE = new RuntimeSettings();
    public volatile boolean C = true;

    public static RuntimeSettings getInstance() {
        return INSTANCE;
    }
}
