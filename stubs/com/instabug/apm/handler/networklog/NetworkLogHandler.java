package com.instabug.apm.handler.networklog;

import java.util.List;

/** Stand-in for the APM network-log handler type: gives a session's finished network logs. */
public interface NetworkLogHandler {
    List getCompletedNetworkLogs(String sessionId);
}
