/*
 * Top-level container whose backing map Jackson fills with each unmatched JSON property through
 * the any-setter.
 */
package com.veltaren.android.experiments

import com.fasterxml.jackson.annotation.JsonAnySetter

abstract class MappedRoot : MappedContainer() {
    override var map: MutableMap<String, Any?> = mutableMapOf()

    @Suppress("UNUSED")
    @JsonAnySetter
    private fun setProperty(key: String, value: Any?) {
        map[key] = value
    }
}
