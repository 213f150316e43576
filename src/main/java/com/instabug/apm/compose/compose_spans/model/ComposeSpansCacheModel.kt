package com.instabug.apm.compose.compose_spans.model

/**
 * Cached compose spans of a composable
 * @param shouldShowAsScreen A compose basic span should be shown as a screen?
 */
data class ComposeSpansCacheModel(
    val name: String?,
    val spansJsonString: String?,
    val shouldShowAsScreen: Boolean,
    val startTimestampMicros: Long,
    val durationMicros: Long,
)
