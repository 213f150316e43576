package com.instabug.library;

/** Stand-in for the SDK's feature type: the state a feature is in. */
public class Feature {
    public enum State {
        ENABLED, DISABLED
    }
}
