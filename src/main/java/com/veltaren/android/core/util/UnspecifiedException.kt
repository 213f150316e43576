package com.veltaren.android.core.util

/**
 * Logged in place of a failure that has no exception of its own, so the log still gets a trace.
 */
class UnspecifiedException : Exception()
