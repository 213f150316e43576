package com.instabug.library.visualusersteps

/** Stand-in for the SDK's handler of the host's repro-steps modes (R8 name a), product to mode. */
interface ReproRuntimeConfigurationsHandler {
    fun a(modesMap: Map<Int, Int>)
}
