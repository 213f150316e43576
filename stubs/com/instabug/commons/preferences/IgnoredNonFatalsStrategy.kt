package com.instabug.commons.preferences

import com.instabug.library.internal.sharedpreferences.ReadWriteStrategyPreferenceProperty

/** Stand-in for the SDK commons' strategy type for the ignored non-fatals preference. */
interface IgnoredNonFatalsStrategy<T> : ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<T>
