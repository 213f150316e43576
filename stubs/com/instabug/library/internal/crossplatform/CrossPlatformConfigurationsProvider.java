package com.instabug.library.internal.crossplatform;

/** Stand-in for the SDK's cross-platform configurations type (no member is used here). */
public interface CrossPlatformConfigurationsProvider {
}
