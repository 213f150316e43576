package com.instabug.crash.configurations;

import com.instabug.crash.di.CrashLocator;
import com.instabug.crash.utils.CrashReportingUtility;
import com.instabug.library.Instabug;
import com.instabug.library.core.InstabugCore;

/**
 * ReproStepsConfiguration for configurations related to Crashes ReproSteps.
 */

public final class ReproStepsConfiguration implements ReproStepsConfigurationProvider {

    /**
     * Both flags start as true and live only in memory, so they return to true whenever this
     * object is recreated.
     */
    private boolean crashReproEnabled = true;

    private boolean reproStepsEnabled = true;

    /**
     * Checks the current availability of the crash repro steps. Requires:
     * <ul>
     *     <li>{@link #isCrashReproStepsEnabled()} is true</li>
     *     <li>The REPRO_STEPS feature is enabled.</li>
     *     <li>Crash reporting is enabled.</li>
     *     <li>Non-fatal reporting is available.</li>
     * </ul>
     *
     * @return true if all prerequisites are met, false if any prerequisite is not met.
     */
    @Override
    public boolean isCrashReproStepsAvailable() {
        // Conditions are evaluated in order and stop at the first false, so the local flag is
        // checked before any external call. Unlike isReproStepsAvailable, this also requires crash
        // reporting to be enabled.
        return crashReproEnabled
                && InstabugCore.w("REPRO_STEPS")
                && CrashReportingUtility.isCrashReportingEnabled()
                && CrashLocator.getConfigurations().isNonFatalReportingAvailable2()
                && Instabug.isEnabled();
    }

    /**
     * Checks the current availability of the repro steps. Requires:
     * <ul>
     *     <li>{@link #isReproStepsEnabled()} is true</li>
     *     <li>The REPRO_STEPS feature is enabled.</li>
     *     <li>Non-fatal reporting is available.</li>
     * </ul>
     *
     * @return true if all prerequisites are met, false if any prerequisite is not met.
     */
    @Override
    public boolean isReproStepsAvailable() {
        // Does not depend on crash reporting being enabled, only on non-fatal availability.
        return reproStepsEnabled
                && InstabugCore.w("REPRO_STEPS")
                && CrashLocator.getConfigurations().isNonFatalReportingAvailable2()
                && Instabug.isEnabled();
    }

    /**
     * Returns whether the crash repro steps are enabled.
     */
    @Override
    public boolean isCrashReproStepsEnabled() {
        return crashReproEnabled;
    }

    /**
     * Returns whether crash reporting is enabled.
     */
    @Override
    public boolean isCrashReportingEnabled() {
        return CrashReportingUtility.isCrashReportingEnabled();
    }

    /**
     * Returns the limit of the Repro Steps.
     */
    @Override
    public int getReproStepsLimit() {
        // Fixed at 5; no setter here changes it.
        return 5;
    }

    /**
     * Sets the availability of Repro Steps.
     */
    @Override
    public void setReproStepsEnabled(boolean enabled) {
        // Affects only isReproStepsAvailable; crash repro availability uses its own flag.
        this.reproStepsEnabled = enabled;
    }

    /**
     * Returns whether the repro steps are enabled.
     */
    @Override
    public boolean isReproStepsEnabled() {
        return reproStepsEnabled;
    }

    /**
     * Not supported by this configuration.
     */
    @Override
    public void setBgUIHangsEnabled(boolean bgUIHangsEnabled) {
        // Every call throws a NullPointerException, so callers must not invoke it on this
        // configuration.
        throw null;
    }

    /**
     * Sets the availability of the crash repro steps.
     */
    @Override
    public void setCrashReproStepsEnabled(boolean enabled) {
        crashReproEnabled = enabled;
    }
}
