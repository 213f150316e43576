/*
 * Turns a list of ExecutionTrace objects into a JSONArray holding one JSON object per trace, in
 * list order and keyed by short field names. A null or empty input list yields null rather than an
 * empty array. A trace's attribute map is copied into a nested object only when it has entries.
 */
package com.instabug.apm.networking.mapping.executiontraces;

import com.instabug.apm.cache.model.ExecutionTrace;
import com.instabug.library.map.Mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExecutionTraceMapper implements Mapper {
    public static final Companion Companion = new Companion(0);

    public static final class Companion {
        public Companion(int defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    @Override
    public final Object map(Object obj) throws JSONException {
        List list = (List) obj;
        if (list != null) {
            List list2 = list;
            Collection collection = null;
            if (list2.isEmpty()) {
                list2 = null;
            }
            if (list2 != null) {
                Iterable<ExecutionTrace> iterable = (Iterable) list2;
                // The list is presized to the iterable's size, or to 10 when the iterable is not a
                // Collection.
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ExecutionTrace executionTrace : iterable) {
                    JSONObject jSONObject = new JSONObject();
                    // Key meanings: "n" is the name, "st" the start time, "dmus" the duration and
                    // "bg" the background flag.
                    jSONObject.put("n", executionTrace.name);
                    jSONObject.put("st", executionTrace.startTime);
                    jSONObject.put("dmus", executionTrace.duration);
                    Map<String, Object> map = executionTrace.attributes;
                    if (map != null) {
                        Map<String, Object> map2 = map;
                        // An empty attribute map is handled like a null one, so "att" is left out
                        // entirely instead of being written as {}.
                        Map<String, Object> map3 = map2.isEmpty() ? null : map2;
                        if (map3 != null) {
                            JSONObject jSONObject2 = new JSONObject();
                            for (String str : map3.keySet()) {
                                // Values go in as they are. JSONObject.put with a null value
                                // removes the key, so null-valued attributes are dropped.
                                jSONObject2.put(str, map3.get(str));
                            }
                            jSONObject.put("att", jSONObject2);
                        }
                    }
                    jSONObject.put("bg", executionTrace.isBackground);
                    arrayList.add(jSONObject);
                }
                collection = (List) arrayList;
            }
            if (collection != null) {
                // For example, two traces give a two-element JSONArray.
                return new JSONArray(collection);
            }
        }
        // This is reached for both a null list and an empty list.
        return null;
    }
}
