/*
 * Same shape as the editor holder: one SharedPreferences in a final field.
 */
package com.instabug.apm.configuration;

import android.content.SharedPreferences;

public final class ConfigPreferencesHolder {
    public final SharedPreferences preferences;
    public ConfigPreferencesHolder(SharedPreferences p) { this.preferences = p; }
}
