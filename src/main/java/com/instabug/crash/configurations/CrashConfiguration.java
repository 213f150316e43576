package com.instabug.crash.configurations;

import java.util.ArrayList;

/**
 * Crash reporting switches plus the ignored non-fatal list. Getters carry a 2 suffix. In the
 * preference-backed implementation, non-fatal availability also requires crash reporting to be
 * available, so turning crash reporting off hides a stored non-fatal true without changing it.
 */
public interface CrashConfiguration {
    /**
     * Set the List of ignored non-Fatal crashes
     * @param ignoredNonFatalCrashes List holding the ignored non-Fatal crashes
     */
    void setIgnoredNonFatalList(ArrayList<String> ignoredNonFatalCrashes);

    /**
     * Set the availability of the metadata immediate sync.
     *
     * @param enabled true to make the metadata immediate sync available, false otherwise.
     */
    void setMetadataImmediateSyncAvailable(boolean enabled);

    /**
     *
     * @return whether the metadata immediate sync is available
     */
    boolean isMetadataImmediateSyncAvailable2();

    /**
     * Whether or not the reporting of crashes is locally available/enabled.
     *
     * @return true if the reporting of crashes is locally available/enabled, false otherwise.
     */
    boolean isCrashReportingAvailable2();

    /**
     * Set the availability of non-Fatal crashes
     *
     * @param available bool value indicating if the availability of non-Fatal crashes
     */
    void setNonFatalReportingAvailable(boolean available);

    /**
     * Determines if the non-Fatal crashes can be reported
     * @return Flag  indicating if the SDK can report non-Fatal crashes
     */
    boolean isNonFatalReportingAvailable2();

    /**
     * Set the flag to enable/disable Crash MetaData callback
     */
    void setCrashMetaDataCallbackEnabled(boolean enabled);

    /**
     * Determines if the crash MetaData callback is enabled
     */
    boolean isCrashMetaDataCallbackEnabled2();

    /**
     * Set the local availability of the reporting of crashes.
     *
     * @param available true to make the reporting of crashes available, false otherwise.
     */
    void setCrashReportingAvailable(boolean available);
}
