/*
 * Stores a string list as one comma-joined byte array and reads it back. Each backslash is escaped
 * as \/\ and each comma as \, so items may contain both.
 */
package com.instabug.apm.cache.handler.experiment.mapping

import com.instabug.library.map.TwoWayMapper

internal class CommaSeparatedListMapper : TwoWayMapper<List<String>, ByteArray> {

    companion object {
        // Splits on commas that are not escaped with a backslash, or that follow an escaped backslash
        private val commaRegex = Regex("((?<!\\\\),)|((?<=\\\\/\\\\),)")
    }

    /**
     * Empty bytes decode to an empty list, so a list holding one empty string comes back as an
     * empty list.
     */
    override fun decode(value: ByteArray): List<String> = if (value.isNotEmpty()) {
        String(value)
            .split(commaRegex)
            .map {
                it
                    .replace("\\,", ",")
                    .replace("\\/\\", "\\")
            }
    } else {
        emptyList()
    }

    override fun encode(type1: List<String>): ByteArray = type1
        .joinToString(",") {
            // Backslashes are escaped before commas so that the backslash added for a comma is not
            // escaped again; for example, ["a,b", "c"] encodes to a\,b,c and decodes back to the
            // same list.
            it.replace("\\", "\\/\\")
                .replace(",", "\\,")
        }
        .toByteArray()
}
