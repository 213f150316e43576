package com.instabug.library.util;

/** Stand-in for the SDK's type that fits a limit to the device. */
public interface LimitConstraintApplier {
}
