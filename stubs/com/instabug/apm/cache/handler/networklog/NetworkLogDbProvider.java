package com.instabug.apm.cache.handler.networklog;

/** Stand-in for the APM network-log database type (NetworkLogCache). */
public interface NetworkLogDbProvider {
}
