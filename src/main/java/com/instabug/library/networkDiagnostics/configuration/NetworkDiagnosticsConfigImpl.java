/*
 * Reports whether network diagnostics are enabled, read from a shared-preferences property stored
 * under the key network_diagnostics_callback. The getter passes the stored property reference to
 * the delegate's getValue, as Kotlin property delegates require.
 */
package com.instabug.library.networkDiagnostics.configuration;

import com.instabug.library.internal.sharedpreferences.CorePrefPropertyKt;
import com.instabug.library.internal.sharedpreferences.SharedPreferencesProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NetworkDiagnosticsConfigImpl implements NetworkDiagnosticsConfigProvider {

    /**
     * Holds the single reference describing the boolean getter; index 0 is the one handed to the
     * delegate.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(NetworkDiagnosticsConfigImpl.class,
            "networkDiagnosticsEnabled",
            "getNetworkDiagnosticsEnabled()Z",
            0))};

    /**
     * Defaults to true when nothing has been stored under the key.
     */
    public final SharedPreferencesProperty networkDiagnosticsEnabledPref = CorePrefPropertyKt.newPreferenceProperty(Boolean.TRUE, "network_diagnostics_callback");

    public final boolean isNetworkDiagnosticsEnabled() {
        KProperty property = delegatedProperties[0];
        return (Boolean) networkDiagnosticsEnabledPref.getValue(this, property);
    }

}
