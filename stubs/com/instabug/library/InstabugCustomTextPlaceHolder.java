package com.instabug.library;

/** Stand-in for the SDK's custom texts: the keys of the texts a host may replace. */
public class InstabugCustomTextPlaceHolder {
    public enum Key {
        FEATURES_REQUEST_ADD_FEATURE_TOAST
    }
}
