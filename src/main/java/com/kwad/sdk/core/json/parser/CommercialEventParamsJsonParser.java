/*
 * Reads and writes the keyword list of FilterReporter.FilterConfig through JsonParser2. Each parse
 * with a non-null object replaces filterKeywords with a new ArrayList, so earlier content is
 * dropped even when the JSON array is absent. Writing hands the whole list to JsonUtils.putValue
 * under one decoded key.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.commercial.filter.FilterReporter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商业化事件过滤
 */
public final class CommercialEventParamsJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseCommercialEventParams((FilterReporter.FilterConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildCommercialEventParamsJson((FilterReporter.FilterConfig) jsonModel, jsonObject);
    }

    private static void parseCommercialEventParams(FilterReporter.FilterConfig filterConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The list is created before the array lookup, so a missing array leaves an empty list
        // rather than null.
        filterConfig.filterKeywords = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 235));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is cast to String. A number or a JSON null element makes the cast
                // throw ClassCastException.
                filterConfig.filterKeywords.add((String) jsonArray.opt(i));
            }
        }
    }

    private static JSONObject buildCommercialEventParamsJson(FilterReporter.FilterConfig filterConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // No empty check guards this put, unlike the scalar fields elsewhere in this package, so
        // the key is attempted even for an empty list.
        JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 208), filterConfig.filterKeywords);
        return jsonObject;
    }
}
