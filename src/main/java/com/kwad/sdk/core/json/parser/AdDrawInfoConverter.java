/*
 * Converts an AdInfo.AdDrawInfo to and from a JSONObject for callers that only hold it as a
 * JsonModel through the JsonParser2 interface. Each public method casts the model and delegates to
 * a private static helper. Reading sets one int field and rebuilds the nested live-type model.
 * Writing leaves the int out when it is 0 but always adds the nested model.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class AdDrawInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Passing any other JsonModel subtype makes this cast throw ClassCastException.
        fromJson((AdInfo.AdDrawInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdInfo.AdDrawInfo) jsonModel, jSONObject);
    }

    private static void fromJson(AdInfo.AdDrawInfo adDrawInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adDrawInfo.videoSoundType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 8));
        // Every parse replaces liveTypeInfo with a fresh object. Its parseJson receives whatever
        // optJSONObject returns, which is null when the key is absent or not an object.
        adDrawInfo.liveTypeInfo = new AdInfo.AdLiveTypeInfo();
        adDrawInfo.liveTypeInfo.parseJson(jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 5)));
    }

    private static JSONObject toJson(AdInfo.AdDrawInfo adDrawInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A missing key already reads back as 0 through optInt, so skipping 0 here keeps a
        // parse-then-write round trip from adding a key.
        if (adDrawInfo.videoSoundType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 213), adDrawInfo.videoSoundType);
        }
        JsonUtils.putModel(jSONObject, StringCipher.decode(new byte[]{}, 134), adDrawInfo.liveTypeInfo);
        return jSONObject;
    }
}
