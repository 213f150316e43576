package com.instabug.library.sessionV3.cache;

/** Stand-in for the SDK's session cache type under its R8 name. */
public interface a extends SessionCacheManager {
}
