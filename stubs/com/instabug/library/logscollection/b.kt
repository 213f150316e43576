package com.instabug.library.logscollection

/** Stand-in for the SDK's garbage collector type (R8 name b): invoke collects; c0 gives the ids as a set. */
interface b : () -> Unit {
    fun c0(ids: List<String>): Set<String> = ids.toSet()
}
