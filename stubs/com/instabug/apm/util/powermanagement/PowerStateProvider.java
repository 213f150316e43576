package com.instabug.apm.util.powermanagement;

/** Stand-in for the APM power-state provider the custom UI-trace handler is built with. */
public class PowerStateProvider {
}
