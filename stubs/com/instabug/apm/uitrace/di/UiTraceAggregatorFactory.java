package com.instabug.apm.uitrace.di;

/** Stand-in for the UI-trace aggregator factory the manager is built with. */
public class UiTraceAggregatorFactory {
}
