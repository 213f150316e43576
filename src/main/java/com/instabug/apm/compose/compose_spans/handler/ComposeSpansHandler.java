/*
 * Declares clearing, flushing and per-session lookup of compose spans.
 */
package com.instabug.apm.compose.compose_spans.handler;

import java.util.List;

public interface ComposeSpansHandler {
    void clear();
    void flush();
    List getSpans(String sessionId);
}
