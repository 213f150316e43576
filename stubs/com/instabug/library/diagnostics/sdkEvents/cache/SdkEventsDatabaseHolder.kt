package com.instabug.library.diagnostics.sdkEvents.cache

/** Stand-in for the SDK's SDK-events database type. */
interface SdkEventsDatabaseHolder
