package com.instabug.library.sessionreplay.configurations

/** Stand-in for the SDK's session replay configuration source: what the bitmap encoder reads. */
interface ConfigurationsSource {
    /** JPEG quality as a fraction (0 to 1). */
    val screenshotsQuality: Float
}
