package com.instabug.commons

/** Stand-in for the SDK's plug-in part type: a subscriber the crash plug-in runs through the SDK's lifecycle. */
interface PluginDelegate : SdkCoreEventSubscriber
