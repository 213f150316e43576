/*
 * Holds one SharedPreferences reference in a public final field set by the constructor.
 */
package com.instabug.apm.configuration;

import android.content.SharedPreferences;

public final class ConfigPreferencesEditorHolder {
    public final SharedPreferences preferences;
    public ConfigPreferencesEditorHolder(SharedPreferences p) { this.preferences = p; }
}
