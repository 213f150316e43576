package com.instabug.apm.compose.compose_spans.model.transform;

import android.content.ContentValues;

import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel;
import com.instabug.library.map.Mapper;

import kotlin.Pair;

/** Stand-in for the Compose span session mapper type: a span and its session id as a database row (ComposeSpansContentValuesMapper). */
public interface ComposeSpansSessionMapper extends Mapper<Pair<ComposeSpansCacheModel, String>, ContentValues> {
}
