/*
 * Maps an ExtraDisplayInfo's list of expose tags to and from a JSON array, and parses each element
 * through its own ExposeTagInfo model.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import protect.runtime.strings.decode.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExtraDisplayInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseExposeTags((AdStyleInfo.ExtraDisplayInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildExposeTags((AdStyleInfo.ExtraDisplayInfo) model, json);
    }

    private static void parseExposeTags(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The list is replaced whenever json is non-null, so an absent or non-array key leaves an
        // empty list rather than the previous one.
        extraDisplayInfo.exposeTagInfoList = new ArrayList();
        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 183));
        if (array != null) {
            int i = 0;
            // One ExposeTagInfo is appended per index. optJSONObject gives null for an entry that
            // is not an object, and that null is still passed to parseJson. The list length
            // therefore always equals the array length: three entries give three tags.
            while (i < array.length()) {
                com.kwad.sdk.core.response.model.BaseJsonModel tagInfo = new AdStyleInfo.ExposeTagInfo();
                tagInfo.parseJson(array.optJSONObject(i));
                ((List) extraDisplayInfo.exposeTagInfoList).add(tagInfo);
                ++i;
            }
        }

    }

    private static JSONObject buildExposeTags(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // The whole list is handed to JsonUtils.putValue under one key, into the caller's json or
        // a new object.
        JsonUtils.putValue(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 186), extraDisplayInfo.exposeTagInfoList);
        return json;
    }
}
