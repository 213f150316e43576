/*
 * Maps a list of compose span cache models to a JSONArray, with one object per model whose spans
 * JSON string is not empty. The screen-loading flag from the provided configuration decides
 * whether screen spans carry timing fields. A null or empty list, or any throwable during mapping,
 * gives null.
 */
package com.instabug.apm.compose.compose_spans.model.transform;

import com.instabug.apm.compose.compose_spans.ComposeSpansConfigurationProvider;
import com.instabug.apm.compose.compose_spans.configuration.ComposeSpansConfigurationSettings;
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel;
import com.instabug.apm.di.Provider;
import com.instabug.library.map.Mapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ComposeSpansJsonTransformer implements Mapper {
    public final Provider configurationProvider;

    public ComposeSpansJsonTransformer(ComposeSpansConfigurationProvider configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    /**
     * Returns null for a model whose spans string is null or empty, and map leaves such models out
     * of the array.
     */
    public static JSONObject toJson(ComposeSpansCacheModel cacheModel, boolean spanEnabled) throws JSONException {
        String spansJson = cacheModel.getSpansJsonString();
        boolean isInvalid = spansJson == null || spansJson.length() == 0;
        if (isInvalid) {
            cacheModel = null;
        }
        if (cacheModel == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        json.put("n", cacheModel.getName());
        // Timing is added only when the flag is on and the model shows as a screen. Such a span
        // gets "isl" true, "st" and "dmus" along with "n" and "stgs". Any other span gets only "n"
        // and "stgs".
        if (spanEnabled) {
            boolean shouldShowAsScreen = cacheModel.getShouldShowAsScreen();
            if (shouldShowAsScreen) {
                json.put("isl", shouldShowAsScreen);
                json.put("st", cacheModel.getStartTimestampMicros());
                json.put("dmus", cacheModel.getDurationMicros());
            }
        }

        // The stored string is parsed as a JSON array. If it is not array text, the JSONException
        // reaches map, whose catch makes the whole result null, so none of the spans are returned.
        json.put("stgs", new JSONArray(cacheModel.getSpansJsonString()));
        return json;
    }

    @Override
    public final Object map(Object input) {
        List<? extends ComposeSpansCacheModel> composeSpans = (List) input;
        Object jsonArray;
        try {
            ComposeSpansConfigurationSettings configurationSettings = (ComposeSpansConfigurationSettings) configurationProvider.invoke();
            // With no configuration, screen loading counts as off.
            boolean isLoadingEnabled = configurationSettings != null ? configurationSettings.isScreenLoadingEnabled() : false;

            if (composeSpans != null && !composeSpans.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                Iterator iterator = composeSpans.iterator();
                while (iterator.hasNext()) {
                    JSONObject spanJson = toJson((ComposeSpansCacheModel) iterator.next(), isLoadingEnabled);

                    if (spanJson != null) {
                        arrayList.add(spanJson);
                    }
                }
                jsonArray = new JSONArray(arrayList);
            } else {
                jsonArray = null;
            }
        } catch (Throwable e) {
            // A failure is wrapped as a failure result, which the return below turns into null,
            // just like an empty input.
            jsonArray = ResultKt.createFailure(e);
        }
        return (JSONArray) (jsonArray instanceof Result.Failure ? null : jsonArray);
    }
}
