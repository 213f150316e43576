package com.instabug.apm.uitrace.repo;

import com.instabug.apm.uitrace.UiTraceCollector;

import java.util.List;

/** Stand-in for the UI-trace repository type: stores a session's UI traces and gives them back. */
public interface UiTraceRepository {
    void insert(UiTraceCollector trace, String sessionId);

    List<UiTraceCollector> getTraces(String sessionId);
}
