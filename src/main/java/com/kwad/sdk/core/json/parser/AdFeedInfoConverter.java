/*
 * Maps the two int fields of AdInfo.AdFeedInfo to and from a JSONObject on behalf of the
 * JsonParser2 interface. A null input leaves the model untouched. Otherwise reading sets both
 * fields, using 0 where a key is missing or not numeric. Writing creates an object when none is
 * given and emits each field only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class AdFeedInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((AdInfo.AdFeedInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdInfo.AdFeedInfo) jsonModel, jSONObject);
    }

    private static void fromJson(AdInfo.AdFeedInfo adFeedInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt also converts a numeric string, so a stored value of "2" becomes 2.
        adFeedInfo.videoSoundType = jSONObject.optInt(StringCipher.decode(new byte[]{}, 14));
        adFeedInfo.videoAutoPlayType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 109));
    }

    private static JSONObject toJson(AdInfo.AdFeedInfo adFeedInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A field holding 0 is left out, and re-reading the written object still gives 0 for it.
        if (adFeedInfo.videoSoundType != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 76), adFeedInfo.videoSoundType);
        }
        if (adFeedInfo.videoAutoPlayType != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 56), adFeedInfo.videoAutoPlayType);
        }
        return jSONObject;
    }
}
