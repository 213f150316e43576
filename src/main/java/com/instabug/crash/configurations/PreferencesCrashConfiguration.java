package com.instabug.crash.configurations;

import java.util.ArrayList;

import com.instabug.commons.preferences.DefaultPreferenceProperty;
import com.instabug.commons.preferences.IgnoreNonFatalListSource;
import com.instabug.commons.preferences.PreferenceProperty;
import com.instabug.commons.preferences.PreferencesUtils;
import com.instabug.crash.CrashPreferences;

import kotlin.reflect.KProperty;

/**
 * Crash configuration backed by preference properties. Each flag is read and written through its
 * property together with the matching entry in properties.
 */
public final class PreferencesCrashConfiguration implements CrashConfiguration {

    /**
     * Always true and final, so crash reporting availability rests only on the stored flag.
     */
    public final boolean baseAvailable = true;

    public final PreferenceProperty crashReportingAvailable = PreferencesUtils.createProperty(CrashPreferences.CRASH_REPORTING_AVAILABILITY);
    public final PreferenceProperty crashMetaDataCallbackEnabled = PreferencesUtils.createProperty(CrashPreferences.CRASH_METADATA_CALLBACK);
    public final PreferenceProperty nonFatalReportingAvailable = PreferencesUtils.createProperty(CrashPreferences.NON_FATAL_AVAILABILITY);
    public final PreferenceProperty metadataImmediateSyncAvailable = PreferencesUtils.createProperty(CrashPreferences.METADATA_IMMEDIATE_SYNC);

    public final DefaultPreferenceProperty ignoredNonFatalList = new DefaultPreferenceProperty(new IgnoreNonFatalListSource());

    /**
     * Index order is fixed: 0 crash reporting, 1 metadata callback, 2 non-fatal, 3 immediate sync,
     * 4 ignored list. Every getter and setter must pass the index that matches its property, or
     * the delegate receives another property's metadata.
     */
    public static final KProperty[] properties = new KProperty[]{
            androidx.compose.foundation.text.a.t(PreferencesCrashConfiguration.class, "isCrashReportingAvailable", "isCrashReportingAvailable()Z", 0),
            androidx.compose.foundation.text.a.t(PreferencesCrashConfiguration.class, "isCrashMetaDataCallbackEnabled", "isCrashMetaDataCallbackEnabled()Z", 0),
            androidx.compose.foundation.text.a.t(PreferencesCrashConfiguration.class, "isNonFatalReportingAvailable", "isNonFatalReportingAvailable()Z", 0),
            androidx.compose.foundation.text.a.t(PreferencesCrashConfiguration.class, "isMetadataImmediateSyncAvailable", "isMetadataImmediateSyncAvailable()Z", 0),
            androidx.compose.foundation.text.a.t(PreferencesCrashConfiguration.class, "ignoreNonFatalList", "getIgnoreNonFatalList()Ljava/util/List;", 0)
    };

    /**
     * Whether or not the reporting of crashes is locally available/enabled.
     *
     * @return true if the reporting of crashes is locally available/enabled, false otherwise.
     */
    @Override
    public boolean isCrashReportingAvailable2() {
        // The cast unboxes the stored value, so a null value would throw a NullPointerException.
        return baseAvailable && (boolean) crashReportingAvailable.getValue(this, properties[0]);
    }

    /**
     * Set the flag to enable/disable Crash MetaData callback
     */
    @Override
    public void setCrashMetaDataCallbackEnabled(boolean enabled) {
        crashMetaDataCallbackEnabled.setValue(this, properties[1], enabled);
    }

    /**
     * Set the local availability of the reporting of crashes.
     *
     * @param available true to make the reporting of crashes available, false otherwise.
     */
    @Override
    public void setCrashReportingAvailable(boolean available) {
        crashReportingAvailable.setValue(this, properties[0], available);
    }

    /**
     * Determines if the non-Fatal crashes can be reported
     * @return Flag  indicating if the SDK can report non-Fatal crashes
     */
    @Override
    public boolean isNonFatalReportingAvailable2() {
        // The stored non-fatal flag is read first and only counts while crash reporting is also
        // available, so a stored true with crash reporting off yields false.
        return (boolean) nonFatalReportingAvailable.getValue(this, properties[2]) && isCrashReportingAvailable2();
    }

    /**
     * No base flag applies here, unlike crash reporting availability.
     */
    @Override
    public boolean isMetadataImmediateSyncAvailable2() {
        return (boolean) metadataImmediateSyncAvailable.getValue(this, properties[3]);
    }

    /**
     * Determines if the crash MetaData callback is enabled
     */
    @Override
    public boolean isCrashMetaDataCallbackEnabled2() {
        return (boolean) crashMetaDataCallbackEnabled.getValue(this, properties[1]);
    }

    /**
     * Set the availability of non-Fatal crashes
     *
     * @param available bool value indicating if the availability of non-Fatal crashes
     */
    @Override
    public void setNonFatalReportingAvailable(boolean available) {
        nonFatalReportingAvailable.setValue(this, properties[2], available);
    }

    /**
     * Set the List of ignored non-Fatal crashes
     *
     * @param ignoredNonFatalCrashes List holding the ignored non-Fatal crashes
     */
    @Override
    public void setIgnoredNonFatalList(ArrayList<String> ignoredNonFatalCrashes) {
        // Stored through the ignored-list property at index 4.
        ignoredNonFatalList.setValue(this, properties[4], ignoredNonFatalCrashes);
    }

    @Override
    public void setMetadataImmediateSyncAvailable(boolean enabled) {
        metadataImmediateSyncAvailable.setValue(this, properties[3], enabled);
    }
}
