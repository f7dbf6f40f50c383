/*
 * Maps an interstitial show record's last time and show count between the model and JSON, with the
 * JsonParser2 methods casting the model and forwarding to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.crypt.runtime.StringDecoder;
import com.kwad.components.ad.interstitial.record.InterstitialShowRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class InterstitialShowRecordJsonParser
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((InterstitialShowRecord) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((InterstitialShowRecord) model, json);
    }

    /**
     * Returns early on null JSON; otherwise both fields are overwritten, and missing keys read as
     * 0.
     */
    private static void readFields(InterstitialShowRecord paramInterstitialCountRecord, JSONObject json) {
        if (json == null) {
            return;
        }
        paramInterstitialCountRecord.lastTime = json.optLong(StringDecoder.decode(new byte[]{}, 11));
        paramInterstitialCountRecord.showCount = json.optInt(StringDecoder.decode(new byte[]{}, 7));
    }

    /**
     * Writes into the caller's object when one is given, otherwise into a new one, and returns
     * whichever was used.
     */
    private static JSONObject writeFields(InterstitialShowRecord paramInterstitialCountRecord, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The nonzero checks keep default values out: showCount 2 with lastTime 0 gives one entry,
        // for the show count.
        if (paramInterstitialCountRecord.lastTime != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 95), paramInterstitialCountRecord.lastTime);
        }
        if (paramInterstitialCountRecord.showCount != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 2), paramInterstitialCountRecord.showCount);
        }
        return json;
    }
}
