/*
 * Serializes StatusInfo.NativeAdRequestInfo, which here carries one nested
 * StatusInfo.NativeAdStyleControl. parseJson rebuilds that child from a sub-object, and toJson
 * writes it back through JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.stringguard.runtime.codec.KeyStringDecoder;

import org.json.JSONObject;

public final class NativeAdRequestInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((StatusInfo.NativeAdRequestInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((StatusInfo.NativeAdRequestInfo) model, json);
    }

    private static void readFields(StatusInfo.NativeAdRequestInfo nativeAdRequestInfo, JSONObject json) {
        // Null input keeps the existing style-control object instead of replacing it.
        if (json == null) {
            return;
        }
        // Otherwise a new child is always created, so a previous style control is dropped even if
        // the sub-object is missing and optJSONObject returns null.
        nativeAdRequestInfo.nativeAdStyleControl = new StatusInfo.NativeAdStyleControl();
        nativeAdRequestInfo.nativeAdStyleControl.parseJson(json.optJSONObject(KeyStringDecoder.decode(new byte[]{}, 118)));
    }

    private static JSONObject writeFields(StatusInfo.NativeAdRequestInfo nativeAdRequestInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The child is written without a null or default check.
        JsonUtils.putModel(json, KeyStringDecoder.decode(new byte[]{}, 37), nativeAdRequestInfo.nativeAdStyleControl);
        return json;
    }
}
