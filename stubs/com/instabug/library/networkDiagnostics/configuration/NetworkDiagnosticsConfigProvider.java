package com.instabug.library.networkDiagnostics.configuration;

/** Stand-in for the SDK's network diagnostics config type. */
public interface NetworkDiagnosticsConfigProvider {
    boolean isNetworkDiagnosticsEnabled();
}
