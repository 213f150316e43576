package com.instabug.apm.cache.handler.networklog;

import android.database.Cursor;

import com.instabug.apm.di.ApmDependencies;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.apm.model.APMNetworkLog;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;

/** Stand-in for the APM network-log cache: the database of apm_network_log, its logger, and a row read back as a log. */
public class NetworkLogCache implements NetworkLogDbProvider {
    private final ApmDependencies dependencies;
    public final ApmLogger logger;

    public NetworkLogCache(ApmDependencies dependencies) {
        this.dependencies = dependencies;
        this.logger = dependencies.getApmLogger();
    }

    public DatabaseManager getDatabaseManager() {
        return dependencies.getDatabaseManager();
    }

    public APMNetworkLog readNetworkLog(Cursor cursor) {
        APMNetworkLog log = new APMNetworkLog();
        log.id = cursor.getLong(cursor.getColumnIndexOrThrow("log_id"));
        log.startTime = longOrNull(cursor, "start_time");
        log.url = text(cursor, "url");
        log.method = text(cursor, "method");
        log.requestContentType = text(cursor, "request_content_type");
        log.responseContentType = text(cursor, "response_content_type");
        log.errorMessage = text(cursor, "error_message");
        log.radio = text(cursor, "radio");
        log.carrier = text(cursor, "carrier");
        log.graphQlQueryName = text(cursor, "graph_ql_query_name");
        log.grpcMethodName = text(cursor, "grpc_method_name");
        log.serverSideErrorMessage = text(cursor, "server_side_error_message");
        log.totalDuration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
        log.responseCode = cursor.getInt(cursor.getColumnIndexOrThrow("response_code"));
        log.clientSideErrorCode = cursor.getInt(cursor.getColumnIndexOrThrow("client_side_error_code"));
        log.requestBodySize = cursor.getLong(cursor.getColumnIndexOrThrow("request_body_size"));
        log.responseBodySize = cursor.getLong(cursor.getColumnIndexOrThrow("response_body_size"));
        log.executedInBackground = cursor.getInt(cursor.getColumnIndexOrThrow("executed_on_background")) == 1;
        log.modified = cursor.getInt(cursor.getColumnIndexOrThrow("user_modified")) == 1;
        log.networkLatencySpans = text(cursor, "network_latency_spans");
        Long captured = longOrNull(cursor, "is_w3c_trace_id_captured");
        log.w3cTraceIdCaptured = captured == null ? null : captured == 1;
        log.w3cTraceIdPid = longOrNull(cursor, "w3c_trace_id_pid");
        log.w3cTraceIdTimestamp = longOrNull(cursor, "w3c_trace_id_timestamp");
        log.generatedW3cTraceId = text(cursor, "generated_w3c_trace_id");
        log.capturedW3cTraceId = text(cursor, "captured_w3c_trace_id");
        return log;
    }

    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static Long longOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
