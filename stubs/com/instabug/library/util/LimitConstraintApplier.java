package com.instabug.library.util;

/** Stand-in for the SDK's limit-constraint type. */
public interface LimitConstraintApplier {
}
