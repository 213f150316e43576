/*
 * Parses WEBVTT text into Caption values. Each line that matches the timing arrow starts a cue,
 * and the cue's text is the following non-blank lines. Both timestamps become Durations through
 * millis.
 */
@file:JvmName("Webvtt")

package com.zenlavex.subtitle.utils

import kotlin.time.Duration.Companion.milliseconds

/**
 * Hours are optional, minutes and seconds need two digits and milliseconds three, as in 01:02.500
 * --> 1:00:03.000.
 */
private val TIMING = Regex("""((?:\d+:)?\d{2}:\d{2}\.\d{3})\s+-->\s+((?:\d+:)?\d{2}:\d{2}\.\d{3})""")

/** The captions of a WEBVTT file: each cue's start, end and text lines. */
fun Caption.Companion.fromWebvtt(text: String): List<Caption> {
    val captions = mutableListOf<Caption>()
    val lines = text.replace("\r\n", "\n").lines()
    var i = 0
    while (i < lines.size) {
        val timing = TIMING.find(lines[i])
        i++
        if (timing != null) {
            val content = StringBuilder()
            while (i < lines.size && lines[i].isNotBlank()) {
                if (content.isNotEmpty()) content.append('\n')
                content.append(lines[i])
                i++
            }
            captions.add(Caption(millis(timing.groupValues[1]).milliseconds, millis(timing.groupValues[2]).milliseconds, content.toString()))
        }
    }
    return captions
}

private fun millis(time: String): Long {
    val parts = time.split(':', '.').map { it.toLong() }
    // Without hours a 0 is put in front: 01:02.500 splits to [1,2,500], becomes [0,1,2,500], and
    // gives 62500 ms.
    val (h, m, s, ms) = if (parts.size == 4) parts else listOf(0L) + parts
    return ((h * 60 + m) * 60 + s) * 1000 + ms
}
