/*
 * Turns a spans model paired with its session id into ContentValues, writing one database column
 * per model field plus the session id.
 */
package com.instabug.apm.compose.compose_spans.model.transform

import android.content.ContentValues
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel

internal class ComposeSpansContentValuesMapper : ComposeSpansSessionMapper {
    override fun map(from: Pair<ComposeSpansCacheModel, String>): ContentValues {
        return ContentValues().apply {
            // In the pair, the first value is the model and the second is the session id it is
            // stored under.
            val spans = from.first
            val sessionId = from.second
            put(
                "composable_name",
                spans.name
            )
            put(
                "spans",
                spans.spansJsonString
            )
            put(
                "session_id",
                sessionId
            )
            // The boolean is written as the integer 1 or 0.
            put(
                "show_as_screen",
                if (spans.shouldShowAsScreen) 1 else 0
            )
            put(
                "start_timestamp_micros",
                spans.startTimestampMicros
            )
            put(
                "duration_micros",
                spans.durationMicros
            )
        }
    }
}
