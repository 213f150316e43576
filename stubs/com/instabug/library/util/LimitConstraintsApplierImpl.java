package com.instabug.library.util;

/** Stand-in for the SDK's limit-constraint applier. */
public class LimitConstraintsApplierImpl implements LimitConstraintApplier {
}
