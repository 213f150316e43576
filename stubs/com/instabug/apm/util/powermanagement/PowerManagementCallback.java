package com.instabug.apm.util.powermanagement;

/** Stand-in for the APM power-state callback type. */
public interface PowerManagementCallback {
    void onPowerStateChanged(int powerState);
}
