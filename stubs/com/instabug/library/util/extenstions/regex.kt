package com.instabug.library.util.extenstions

/**
 * Stand-in for the SDK's SDK-event key check (R8 name regex): a(key) is true for keys that
 * can't go into the quoted SQL the events cache writes.
 */
object regex {
    private val unsafe = Regex("[\"';\\\\]")

    fun a(input: String): Boolean = unsafe.containsMatchIn(input)
}
