/*
 * Holds the column names of the compose spans cache, which ComposeSpansCursorParser reads by name
 * when building cache models.
 */
package com.instabug.apm.compose.compose_spans.model;

public final class ComposeSpansModel {
  // Database column names
  public static final class CacheColumn {
    public static final String COMPOSE_SPANS = "spans";
    public static final String START_TIME_MICRO = "start_timestamp_micros";
    public static final String DURATION_MICRO = "duration_micros";
    public static final String COMPOSE_SCREEN_NAME = "composable_name";
    public static final String SHOW_AS_SCREEN = "show_as_screen";
  }
}
