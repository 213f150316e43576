package com.instabug.library.networkv2.authorization.ispx;

/** Stand-in for the SDK's initial holder value: the not-built-yet marker, so the table is built on first use. */
final class DefaultDecoder {
    static final Object INSTANCE = UninitializedMarker.INSTANCE;
}
