/*
 * Adds a session's compose span section to the session JSON under "cps", but only when the session
 * snapshot reports a positive span count. The section holds two counts, each written only when
 * positive: spans neither loaded nor dropped ("dcsl"), and dropped spans ("dcrl"). It also holds
 * the mapped span list ("cl") when the mapper returns one.
 */
package com.instabug.apm.compose.compose_spans;

import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.apm.cache.model.SessionSnapshot;
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel;
import com.instabug.apm.compose.compose_spans.model.transform.ComposeSpansJsonTransformer;
import com.instabug.apm.networking.mapping.sessions.SessionFeatureJsonMapper;
import com.instabug.library.map.Mapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ComposeSpansJsonWriter implements SessionFeatureJsonMapper {
    public final Mapper spansMapper;

    public ComposeSpansJsonWriter(ComposeSpansJsonTransformer spansMapper) {
        this.spansMapper = spansMapper;
    }

    @Override
    public final void writeSpanCounts(SessionRecord sessionRecord, JSONObject sessionJson) throws JSONException {
        SessionSnapshot sessionSnapshot = sessionRecord.snapshot;
        if (sessionSnapshot != null) {
            Integer valueOf = sessionSnapshot.composeSpansCount;
            // A count of zero or below clears the snapshot reference below, so no "cps" key is
            // written and sessionJson is left as it was.
            if (valueOf.intValue() <= 0) {
                valueOf = null;
            }
            sessionSnapshot = valueOf != null ? sessionSnapshot : null;
            if (sessionSnapshot != null) {
                JSONObject json = new JSONObject();
                List<ComposeSpansCacheModel> spans = sessionRecord.composeSpans;
                // A session with no loaded span list counts as having zero spans here.
                int size = spans != null ? spans.size() : 0;
                // For example, a count of 10 with 4 loaded and 3 dropped gives 3 for "dcsl". If
                // loaded plus dropped reaches the count, the key is left out.
                Integer valueOf2 = (Integer) sessionSnapshot.composeSpansCount - size - sessionSnapshot.droppedComposeSpansCount;
                if (valueOf2.intValue() <= 0) {
                    valueOf2 = null;
                }
                if (valueOf2 != null) {
                    json.put("dcsl", valueOf2.intValue());
                }
                Integer valueOf3 = (Integer) sessionSnapshot.droppedComposeSpansCount;
                if (valueOf3.intValue() <= 0) {
                    valueOf3 = null;
                }
                if (valueOf3 != null) {
                    json.put("dcrl", valueOf3.intValue());
                }

                // When the mapper returns null, for example for a null or empty list, "cl" is
                // omitted, but "cps" is still written with whatever counts were added.
                JSONArray spansJsonArray = (JSONArray) spansMapper.map(spans);
                if (spansJsonArray != null) {
                    json.put("cl", spansJsonArray);
                }

                sessionJson.put("cps", json);
            }
        }
    }
}
