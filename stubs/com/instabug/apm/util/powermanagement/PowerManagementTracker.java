package com.instabug.apm.util.powermanagement;

/** Stand-in for the APM power-management tracker the custom UI-trace handler is built with. */
public class PowerManagementTracker {
}
