/*
 * Reads and writes the last time and count fields of an ad base record as JSON, going from the
 * JsonParser2 entry points to private static helpers. Writing skips zero values, which still
 * round-trips because reading turns a missing key back into zero.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.crypt.runtime.StringDecoder;
import com.kwad.sdk.ad.model.record.AdBaseInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdInfoJsonParser2
        implements JsonParser2 {
    /**
     * The cast throws ClassCastException if the model is not an AdBaseInfo.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdBaseInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdBaseInfo) model, json);
    }

    private static void readFields(AdBaseInfo paramAdBaseInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong and optInt return 0 for a missing key, so absent fields reset the model to zero
        // rather than keeping old values.
        paramAdBaseInfo.lastTime = json.optLong(StringCipher.decode(new byte[]{}, 188));
        paramAdBaseInfo.count = json.optInt(StringDecoder.decode(new byte[]{}, 72));
    }

    private static JSONObject writeFields(AdBaseInfo paramAdBaseInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (paramAdBaseInfo.lastTime != 0L) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 35), paramAdBaseInfo.lastTime);
        }
        if (paramAdBaseInfo.count != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 52), paramAdBaseInfo.count);
        }
        return json;
    }
}
