package com.instabug.apm.networking.mapping.uitrace;

import com.instabug.apm.uitrace.UiTraceCollector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Stand-in for the UI-trace JSON mapper: each trace as its screen name ("n"), start ("st") and duration ("dmus") in microseconds. */
public class UiTraceMapper {
    public JSONArray toJsonArray(List<UiTraceCollector> traces) throws JSONException {
        JSONArray array = new JSONArray();
        for (UiTraceCollector trace : traces) {
            array.put(new JSONObject().put("n", trace.name).put("st", trace.startTimeMicros).put("dmus", trace.durationMicros));
        }
        return array;
    }
}
