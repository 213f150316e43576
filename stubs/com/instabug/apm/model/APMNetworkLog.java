package com.instabug.apm.model;

/**
 * Stand-in for the APM network-log model: one request the network interception recorded, filled in by
 * the interception (not part of this tree) and read when the log is stored.
 */
public class APMNetworkLog {
    public long id;
    public Long startTime;
    public String url;
    public String method;
    public String requestContentType;
    public String responseContentType;
    public String errorMessage;
    public String radio;
    public String carrier;
    public String graphQlQueryName;
    public String grpcMethodName;
    public String serverSideErrorMessage;
    public long totalDuration;
    public int responseCode;
    public int clientSideErrorCode;
    public long requestBodySize;
    public long responseBodySize;
    public boolean executedInBackground;
    public boolean modified;
    public String networkLatencySpans;
    public Boolean w3cTraceIdCaptured;
    public Long w3cTraceIdPid;
    public Long w3cTraceIdTimestamp;
    public String generatedW3cTraceId;
    public String capturedW3cTraceId;

    public long getId() { return id; }
    public Long getStartTime() { return startTime; }
    public String getUrl() { return url; }
    public String getMethod() { return method; }
    public String getRequestContentType() { return requestContentType; }
    public String getResponseContentType() { return responseContentType; }
    public String getErrorMessage() { return errorMessage; }
    public String getRadio() { return radio; }
    public String getCarrier() { return carrier; }
    public String getGraphQlQueryName() { return graphQlQueryName; }
    public String getGrpcMethodName() { return grpcMethodName; }
    public String getServerSideErrorMessage() { return serverSideErrorMessage; }
    public long getTotalDuration() { return totalDuration; }
    public int getResponseCode() { return responseCode; }
    public int getClientSideErrorCode() { return clientSideErrorCode; }
    public long getRequestBodySize() { return requestBodySize; }
    public long getResponseBodySize() { return responseBodySize; }
    public boolean isExecutedInBackground() { return executedInBackground; }
    public boolean isModified() { return modified; }
    public String getNetworkLatencySpans() { return networkLatencySpans; }
    public Boolean isW3cTraceIdCaptured() { return w3cTraceIdCaptured; }
    public Long getW3cTraceIdPid() { return w3cTraceIdPid; }
    public Long getW3cTraceIdTimestamp() { return w3cTraceIdTimestamp; }
    public String getGeneratedW3cTraceId() { return generatedW3cTraceId; }
    public String getCapturedW3cTraceId() { return capturedW3cTraceId; }
}
