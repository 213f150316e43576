/*
 * Turns one captured network log into a row of values for the apm_network_log table, then carries
 * over the attributes recorded for it and keeps log rows within per-session and overall limits.
 * insertNetworkLog passes the row to the wrapper from databaseProvider and keeps the returned
 * long. That long is both the success check and the trace_id for the attributes. Attributes are
 * read from a dangling table in attributeProvider's database, keyed by the log's own id, and
 * merged one by one into apm_network_traces_attributes. Only after a positive result does it
 * update sessionStore and trim rows using the limits from configuration.
 */
package com.instabug.apm.cache.handler.networklog;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.collection.ArrayMap;

import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.configuration.ApmConfigurationStore;
import com.instabug.apm.cache.handler.session.SessionStore;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.apm.model.APMNetworkLog;
import com.instabug.library.diagnostics.nonfatals.c;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.model.common.Session;

import java.util.Map;

/**
 * Every field is final and set at construction. Each call fetches a fresh DatabaseManager from its
 * providers and keeps nothing between calls.
 */
public class NetworkLogMigrator {
    public final NetworkLogCache databaseProvider;
    /**
     * Used only for its database manager and logger while reading dangling attributes. The merged
     * attributes are written through databaseProvider's database instead.
     */
    public final NetworkLogStore attributeProvider;
    public final ApmConfigurationStore configuration;
    public final SessionStore sessionStore;
    /**
     * Taken from ServiceLocator once, when the migrator is built, and used only for the debug line
     * after each call.
     */
    public final ApmLogger logger = ServiceLocator.getApmLogger();

    public NetworkLogMigrator(NetworkLogCache databaseProvider, NetworkLogStore attributeProvider, ApmConfigSource configuration, SessionStore sessionStore) {
        this.databaseProvider = databaseProvider;
        this.attributeProvider = attributeProvider;
        this.configuration = configuration;
        this.sessionStore = sessionStore;
    }

    /**
     * session and apmNetworkLog must be non-null, because their getters are called without checks,
     * the last one on the debug line that always runs. A null sessionStore makes the call return
     * before anything else happens.
     */
    public final void insertNetworkLog(APMNetworkLog apmNetworkLog, Session session) {
        if (sessionStore == null) return;
        DatabaseManager databaseManager;
        SQLiteDatabaseWrapper db;
        String sessionID = session.getId();
        long dbResult;
        // Without a database manager, dbResult becomes -1. That skips attribute merging and
        // session bookkeeping, though the debug line is still logged.
        databaseManager = databaseProvider.getDatabaseManager();
        if (databaseManager != null) {
            db = databaseManager.c();
            ContentValues values = new ContentValues();
            // Nullable text fields are put only when present, so an absent one is simply not named
            // in the row values.
            if (apmNetworkLog.getStartTime() != null) {
                values.put("start_time", apmNetworkLog.getStartTime());
            }
            if (apmNetworkLog.getUrl() != null) {
                values.put("url", apmNetworkLog.getUrl());
            }
            if (apmNetworkLog.getMethod() != null) {
                values.put("method", apmNetworkLog.getMethod());
            }
            if (apmNetworkLog.getRequestContentType() != null) {
                values.put("request_content_type", apmNetworkLog.getRequestContentType());
            }
            if (apmNetworkLog.getResponseContentType() != null) {
                values.put("response_content_type", apmNetworkLog.getResponseContentType());
            }
            if (apmNetworkLog.getErrorMessage() != null) {
                values.put("error_message", apmNetworkLog.getErrorMessage());
            }
            if (apmNetworkLog.getRadio() != null) {
                values.put("radio", apmNetworkLog.getRadio());
            }
            if (apmNetworkLog.getCarrier() != null) {
                values.put("carrier", apmNetworkLog.getCarrier());
            }
            String graphQlQueryName = apmNetworkLog.getGraphQlQueryName();
            if (graphQlQueryName != null) {
                values.put("graph_ql_query_name", graphQlQueryName);
            }
            String grpcMethodName = apmNetworkLog.getGrpcMethodName();
            if (grpcMethodName != null) {
                values.put("grpc_method_name", grpcMethodName);
            }
            String serverSideErrorMessage = apmNetworkLog.getServerSideErrorMessage();
            if (serverSideErrorMessage != null) {
                values.put("server_side_error_message", serverSideErrorMessage);
            }
            // Numeric fields are always put, boxed. A primitive has no null state, so a zero
            // duration or response code is stored as 0.
            values.put("duration", Long.valueOf(apmNetworkLog.getTotalDuration()));
            values.put("response_code", Integer.valueOf(apmNetworkLog.getResponseCode()));
            values.put("client_side_error_code", Integer.valueOf(apmNetworkLog.getClientSideErrorCode()));
            values.put("request_body_size", Long.valueOf(apmNetworkLog.getRequestBodySize()));
            values.put("response_body_size", Long.valueOf(apmNetworkLog.getResponseBodySize()));
            if (apmNetworkLog.getErrorMessage() != null) {
                values.put("error_message", apmNetworkLog.getErrorMessage());
            }
            if (apmNetworkLog.getRadio() != null) {
                values.put("radio", apmNetworkLog.getRadio());
            }
            if (apmNetworkLog.getCarrier() != null) {
                values.put("carrier", apmNetworkLog.getCarrier());
            }
            // The background flag is stored as 1 or 0, while user_modified is put as a Boolean.
            values.put("executed_on_background", Integer.valueOf(apmNetworkLog.isExecutedInBackground() ? 1 : 0));
            values.put("user_modified", Boolean.valueOf(apmNetworkLog.isModified()));
            if (apmNetworkLog.getNetworkLatencySpans() != null) {
                values.put("network_latency_spans", apmNetworkLog.getNetworkLatencySpans());
            }
            // The W3C trace fields differ from the text fields above: a null is written explicitly
            // with putNull, so these columns are always named in the values.
            if (apmNetworkLog.isW3cTraceIdCaptured() == null) {
                values.putNull("is_w3c_trace_id_captured");
            } else {
                values.put("is_w3c_trace_id_captured", apmNetworkLog.isW3cTraceIdCaptured());
            }
            if (apmNetworkLog.getW3cTraceIdPid() == null) {
                values.putNull("w3c_trace_id_pid");
            } else {
                values.put("w3c_trace_id_pid", apmNetworkLog.getW3cTraceIdPid());
            }
            if (apmNetworkLog.getW3cTraceIdTimestamp() == null) {
                values.putNull("w3c_trace_id_timestamp");
            } else {
                values.put("w3c_trace_id_timestamp", apmNetworkLog.getW3cTraceIdTimestamp());
            }
            if (apmNetworkLog.getGeneratedW3cTraceId() == null) {
                values.putNull("generated_w3c_trace_id");
            } else {
                values.put("generated_w3c_trace_id", apmNetworkLog.getGeneratedW3cTraceId());
            }
            if (apmNetworkLog.getCapturedW3cTraceId() == null) {
                values.putNull("captured_w3c_trace_id");
            } else {
                values.put("captured_w3c_trace_id", apmNetworkLog.getCapturedW3cTraceId());
            }
            // session_id ties the row to the session and is reused as both bind arguments of the
            // per-session trim below.
            values.put("session_id", sessionID);
            // The returned long becomes dbResult. -1 stops all later database work, and any other
            // value is used as trace_id for the attributes.
            dbResult = db.e("apm_network_log", values);
            // waits until no other thread holds the database lock
            synchronized (db) {}
        } else {
            dbResult = -1L;
        }

        // Attribute merging runs for any result other than -1, including 0, whereas the session
        // bookkeeping below needs a result above 0.
        if (dbResult != -1L) {
            // Used only in the limit message. Method GET and URL /items give "[GET] /items".
            String logName = "[" + apmNetworkLog.getMethod() + "] " + apmNetworkLog.getUrl();

            // read the attributes that were recorded for this log before it was stored
            DatabaseManager attributesDbManager = attributeProvider.getDatabaseManager();
            // Stays null when attributeProvider has no manager, so the merge loop below is
            // skipped.
            ArrayMap<String, String> logAttributes = null;
            if (attributesDbManager != null) {
                logAttributes = new ArrayMap<>();
                SQLiteDatabaseWrapper attributesDb = attributesDbManager.c();
                Cursor cursor = null;
                try {
                    // Rows match on trace_id equal to the log's getId() turned into a string, for
                    // example 7 becomes "7", not on dbResult. A repeated attribute_key keeps the
                    // last value read.
                    cursor = attributesDb.k("dangling_apm_network_traces_attributes", null,
                            "trace_id = ?", new String[]{"" + apmNetworkLog.getId()}, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            logAttributes.put(cursor.getString(cursor.getColumnIndex("attribute_key")),
                                    cursor.getString(cursor.getColumnIndex("attribute_value")));
                        }
                        cursor.close();
                    }
                } catch (RuntimeException e) {
                    attributeProvider.logger.logException("Failed to get attributes: " + e.getMessage(), e);
                    c.c("Failed to get attributes due to: " + e.getMessage(), 0, e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            if (logAttributes != null) {
                for (Map.Entry<String, String> entry : logAttributes.entrySet()) {
                    String attributeKey = entry.getKey();
                    String attributeValue = entry.getValue();

                    // A null value takes its own path. The b call on apm_network_traces_attributes
                    // gets a clause matching this dbResult and key, with no count or limit check.
                    if (attributeValue == null) {
                        databaseManager = databaseProvider.getDatabaseManager();
                        if (databaseManager != null) {
                            db = databaseManager.c();
                            db.b("apm_network_traces_attributes", "trace_id = ? AND attribute_key = ?",
                                    new String[]{String.valueOf(dbResult), attributeKey});
                        }
                    } else {
                        databaseManager = databaseProvider.getDatabaseManager();
                        ApmLogger providerLogger = databaseProvider.logger;
                        // attributesMap is rebuilt from the table for every non-null attribute, so
                        // each check sees whatever the table holds at that moment.
                        ArrayMap<String, String> attributesMap = new ArrayMap<>();
                        if (databaseManager != null) {
                            db = databaseManager.c();
                            Cursor cursor = null;
                            try {
                                cursor = db.k("apm_network_traces_attributes", null,
                                        "trace_id = ?", new String[]{String.valueOf(dbResult)}, null);
                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        attributesMap.put(cursor.getString(cursor.getColumnIndex("attribute_key")),
                                                cursor.getString(cursor.getColumnIndex("attribute_value")));
                                    }
                                    cursor.close();
                                }
                            } catch (RuntimeException e) {
                                providerLogger.logException("Failed to get attributes", e);
                                c.c("DB execution a sql failed: " + e.getMessage(), 0, e);
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }

                        // ArrayMap.get returns null both for a missing key and for a stored null
                        // value, so either case falls to the branch that is checked against the
                        // limit.
                        if (attributesMap.get(attributeKey) != null) {

                            // update attribute value
                            databaseManager = databaseProvider.getDatabaseManager();
                            if (databaseManager != null) {
                                db = databaseManager.c();
                                ContentValues values = new ContentValues();
                                values.put("attribute_value", attributeValue);
                                // The clause binds the new row's dbResult and the key, so only
                                // that one attribute of this log is targeted.
                                db.p("apm_network_traces_attributes",
                                        values, "trace_id = ? AND attribute_key= ?", new String[]{String.valueOf(dbResult), attributeKey});
                            }

                        } else {
                            SharedPreferences preferences = ServiceLocator.getPreferencesStore().sharedPreferences;
                            // The limit is 5 when the preferences store has no SharedPreferences
                            // or holds no NETWORK_LOGS_ATTRIBUTES_COUNT entry.
                            int maxAttributesCount = 5;
                            if (preferences != null) {
                                maxAttributesCount = preferences.getInt("NETWORK_LOGS_ATTRIBUTES_COUNT", 5);
                            }
                            // Example: with a limit of 5, five keys stored for this trace and a
                            // new key "tier", the message names tier, the logName and 5, and
                            // nothing is written.
                            if (attributesMap.size() == maxAttributesCount) {
                                // can't add more attributes, the limit of attributes per log is reached
                                providerLogger.logErrorAndSdk("Trace attribute \"$s1\" wasn't added to \"$s2\". Max allowed trace attributes reached. Please note that you can add up to \"$s3\" attributes to the same trace."
                                        .replace("$s1", attributeKey).replace("$s2", logName).replace("$s3", "" + maxAttributesCount));
                            } else {
                                // Add new attribute
                                databaseManager = databaseProvider.getDatabaseManager();
                                if (databaseManager != null) {
                                    ContentValues values = new ContentValues();
                                    // The new attribute row carries dbResult as trace_id, so it
                                    // belongs to the row just produced and not to the log's own
                                    // id.
                                    values.put("trace_id", Long.valueOf(dbResult));
                                    values.put("attribute_key", attributeKey);
                                    values.put("attribute_value", attributeValue);
                                    databaseManager.c().e("apm_network_traces_attributes", values);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Logged whatever the outcome, including when dbResult is -1.
        logger.logDebug("Migrated network request: " + apmNetworkLog.getUrl());
        // Counting the log on the session and trimming happen only when a positive row id came back.
        if (dbResult > 0) {
            // The session's count is raised before trimming, so any rows reported as dropped below
            // are counted separately from this addition.
            sessionStore.addNetworkLog(session.getId());

            long sessionLimit = configuration.getNetworkLogsSessionLimit();

            int deletedRows = 0;
            DatabaseManager dbManager = databaseProvider.getDatabaseManager();
            if (dbManager != null) {
                // The first two arguments fill the outer and inner session filters, and the third
                // fills LIMIT ?. Example: a limit of 100 and 103 rows for the session make the
                // three lowest log_ids match the clause, and the returned 3 becomes deletedRows.
                String[] args = new String[]{sessionID, sessionID, String.valueOf(sessionLimit)};
                db = dbManager.c();
                deletedRows = db.b("apm_network_log",
                        "session_id = ? AND log_id NOT IN (SELECT log_id FROM apm_network_log where session_id = ? ORDER BY log_id DESC LIMIT ?)",
                        args);
                // waits until no other thread holds the database lock
                synchronized (db) {}
            }

            // Only a positive count is reported, so a session within its limit leaves the dropped
            // counter unchanged.
            if (deletedRows > 0) {
                sessionStore.addDroppedNetworkLogs(deletedRows, session.getId());
            }

            long keepAmount = configuration.getNetworkLogsStoreLimit();
            DatabaseManager trimDbManager = databaseProvider.getDatabaseManager();
            if (trimDbManager != null) {
                // The statement targets rows outside the newest keepAmount by log_id over the
                // whole table, across every session. Unlike the per-session step, no count comes
                // back and sessionStore is not told.
                String query = "delete from apm_network_log where log_id not in ( select log_id from apm_network_log order by log_id desc limit " + keepAmount + " )";
                db = trimDbManager.c();
                db.d(query);
                // waits until no other thread holds the database lock
                synchronized (db) {}
            }
        }
    }
}
