package com.instabug.apm.compose.compose_spans.model.transform;

import com.instabug.library.map.Mapper;

/** Stand-in for the Compose span mapper type: the usable name of a composable's span (ComposableTraceNameMapper). */
public interface ComposeSpansMapper extends Mapper<String, String> {
}
