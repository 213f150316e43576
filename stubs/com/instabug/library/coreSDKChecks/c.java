package com.instabug.library.coreSDKChecks;

/** Stand-in for an R8 lambda class of the core SDK checks: it keeps the checker it was made for in {@code a}. */
final class c {
    final CoreSdkChecker a;

    c(CoreSdkChecker checker) {
        a = checker;
    }
}
