package com.instabug.apm.compose.compose_spans;

/** Stand-in for the Compose spans manager type (ComposeSpansController). */
public interface ComposeSpansManager {
}
