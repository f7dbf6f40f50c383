/*
 * Maps an AdMatrixInfo.DynamicAdStyleInfo to and from JSON through its one nested SlideInfo, which
 * parses itself. The generic methods cast and delegate to private static overloads.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.protect.runtime.decoder.core.StringDecrypter;

import org.json.JSONObject;

public final class DynamicAdStyleParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseJson((AdMatrixInfo.DynamicAdStyleInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdMatrixInfo.DynamicAdStyleInfo) model, jSONObject);
    }

    private static void parseJson(AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo, JSONObject object) {
        if (object == null) return;
        // A new SlideInfo replaces any earlier one on every non-null parse, before its content is
        // known; optJSONObject hands it null when the key is missing or not an object.
        dynamicAdStyleInfo.slideInfo = new AdMatrixInfo.SlideInfo();
        dynamicAdStyleInfo.slideInfo.parseJson(object.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 239)));
    }

    private static JSONObject toJson(final AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo,
                                     JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Unlike the other fields in these parsers, slideInfo is passed to putValue with no
        // default check, even when it is null.
        JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 190), dynamicAdStyleInfo.slideInfo);
        return object;
    }
}
