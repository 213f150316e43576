package com.instabug.library.visualusersteps

/** Stand-in for a product's say in repro-steps capturing. */
interface ReproCapturingProvider {
    val isReproScreenshotsEnabled: Boolean
}

/**
 * Stand-in for the SDK core's repro-steps capturing switch: capturing is on while any product that
 * was evaluated asks for it.
 */
class ReproCapturingProxy {
    private val askers = mutableSetOf<ReproCapturingProvider>()

    @get:Synchronized
    val isCapturing: Boolean
        get() = askers.isNotEmpty()

    @Synchronized
    fun evaluate(provider: ReproCapturingProvider) {
        if (provider.isReproScreenshotsEnabled) askers.add(provider) else askers.remove(provider)
    }
}
