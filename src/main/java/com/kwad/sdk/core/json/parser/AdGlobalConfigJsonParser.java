/*
 * Converts an AdGlobalConfigInfo to and from a JSONObject; parseJson and toJson cast the generic
 * model and hand it to the private static helpers. Reading copies an int and a boolean with the
 * opt defaults and attaches three new nested config objects, each of which parses its own
 * sub-object. Writing leaves out the int when it is zero and the boolean when it is false, and
 * passes the nested models to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.decode.StringCipher;

import stringguard.obfuscation.runtime.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class AdGlobalConfigJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException if the registered model is not an AdGlobalConfigInfo.
        parseFields((AdGlobalConfigInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJsonFields((AdGlobalConfigInfo) jsonModel, jsonObject);
    }

    private static void parseFields(AdGlobalConfigInfo adGlobalConfigInfo, JSONObject jsonObject) {
        // A null source returns early, so the model keeps its current values and no nested objects
        // are replaced.
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or its value is not numeric.
        adGlobalConfigInfo.neoPageType = jsonObject.optInt(StringCipher.decode(new byte[]{}, 247));
        // A new nested object replaces any earlier one even if the sub-object is absent;
        // optJSONObject then passes null to its parseJson.
        AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo = new AdGlobalConfigInfo.NeoScanAggregationSceneInfo();
        adGlobalConfigInfo.neoScanAggregationSceneInfo = neoScanAggregationSceneInfo;
        neoScanAggregationSceneInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 1)));
        AdGlobalConfigInfo.CycleAggregationInfo cycleAggregationInfo = new AdGlobalConfigInfo.CycleAggregationInfo();
        adGlobalConfigInfo.cycleAggregationInfo = cycleAggregationInfo;
        cycleAggregationInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 219)));
        // optBoolean gives false when the key is missing.
        adGlobalConfigInfo.uaidEnable = jsonObject.optBoolean(StringCipher.decode(new byte[]{}, 11));
        AdVideoPreCacheConfig adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        adGlobalConfigInfo.adVideoPreCacheConfig = adVideoPreCacheConfig;
        adVideoPreCacheConfig.parseJson(jsonObject.optJSONObject(StringCipher.decode(new byte[]{}, 183)));
    }

    private static JSONObject toJsonFields(AdGlobalConfigInfo adGlobalConfigInfo, JSONObject jsonObject) {
        // Callers may pass null and use the returned object instead.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is skipped because a missing key reads back as 0 through optInt.
        if (adGlobalConfigInfo.neoPageType != 0) {
            JsonUtils.putValue(jsonObject, StringCipher.decode(new byte[]{}, 139), adGlobalConfigInfo.neoPageType);
        }
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 52), adGlobalConfigInfo.neoScanAggregationSceneInfo);
        JsonUtils.putJsonModel(jsonObject, StringCipher.decode(new byte[]{}, 56), adGlobalConfigInfo.cycleAggregationInfo);
        // Only true is written, matching the false default of optBoolean on read.
        if (adGlobalConfigInfo.uaidEnable) {
            JsonUtils.putValue(jsonObject, StringCipher.decode(new byte[]{}, 221), adGlobalConfigInfo.uaidEnable);
        }
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 138), adGlobalConfigInfo.adVideoPreCacheConfig);
        return jsonObject;
    }
}
