package com.instabug.apm.util.device;

/** Stand-in for the APM device-info provider the UI-trace parts are built with. */
public class DeviceInfoProvider {
}
