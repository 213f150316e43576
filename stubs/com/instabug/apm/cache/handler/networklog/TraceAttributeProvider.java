package com.instabug.apm.cache.handler.networklog;

/** Stand-in for the APM network-trace attributes type (NetworkLogStore). */
public interface TraceAttributeProvider {
}
