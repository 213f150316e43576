package com.instabug.library.featuresflags.model

/** Stand-in for the SDK's feature flag model: a key and an optional variant value. */
data class IBGFeatureFlag(val key: String, val value: String?)
