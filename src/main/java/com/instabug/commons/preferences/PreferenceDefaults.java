/*
 * Groups preference defaults as static key/value pairs, and the private constructor leaves the
 * eager instance field as the only instance.
 */
package com.instabug.commons.preferences;

import kotlin.Pair;

public final class PreferenceDefaults {

    public static final PreferenceDefaults instance = new PreferenceDefaults();

    /**
     * Crashes Rsa Availability value for the sharedPreference
     * "crashes_rsa_availability"
     */
    public static final Pair<String, Boolean> crashesRsaAvailability = new Pair<>("crashes_rsa_availability", false);

    private PreferenceDefaults() {
    }
}
