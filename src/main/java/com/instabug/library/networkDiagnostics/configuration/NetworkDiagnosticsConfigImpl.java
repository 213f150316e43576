package com.instabug.library.networkDiagnostics.configuration;

import androidx.compose.foundation.text.a;

import com.instabug.library.internal.sharedpreferences.CorePrefPropertyKt;
import com.instabug.library.internal.sharedpreferences.CorePrefPropertyKt$SharedPreferencesProperty;

import kotlin.reflect.KProperty;

public final class NetworkDiagnosticsConfigImpl implements NetworkDiagnosticsConfigProvider {

    /**
     * Entry 0 names the networkDiagnosticsEnabled property and is passed to the preference getter.
     */
    public static final KProperty[] delegatedProperties = {a.t(NetworkDiagnosticsConfigImpl.class,
            "networkDiagnosticsEnabled",
            "getNetworkDiagnosticsEnabled()Z",
            0)};

    /**
     * Boolean.TRUE is passed as the default, stored under the key network_diagnostics_callback.
     */
    public final CorePrefPropertyKt$SharedPreferencesProperty networkDiagnosticsEnabledPref = CorePrefPropertyKt.newPreferenceProperty(Boolean.TRUE, "network_diagnostics_callback");

    public final boolean isNetworkDiagnosticsEnabled() {
        KProperty property = delegatedProperties[0];
        return (Boolean) networkDiagnosticsEnabledPref.getValue(this, property);
    }

}
