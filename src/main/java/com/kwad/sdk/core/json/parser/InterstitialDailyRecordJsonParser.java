/*
 * Round-trips an interstitial daily record, holding a last time and a show count, through JSON.
 * The interface methods cast the model and pass it to private static readers and writers.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.crypt.runtime.StringDecoder;
import com.kwad.components.ad.interstitial.daily.InterstitialDailyRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class InterstitialDailyRecordJsonParser
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((InterstitialDailyRecord) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((InterstitialDailyRecord) model, json);
    }

    /**
     * With null JSON nothing changes; otherwise missing keys read as 0 through optLong and optInt.
     */
    private static void readFields(InterstitialDailyRecord paramInterstitialDailyRecord, JSONObject json) {
        if (json == null) {
            return;
        }
        paramInterstitialDailyRecord.lastTime = json.optLong(StringCipher.decode(new byte[]{}, 155));
        paramInterstitialDailyRecord.showCount = json.optInt(StringCipher.decode(new byte[]{}, 246));
    }

    /**
     * When the caller passes an object, entries are added to it and that same object is returned;
     * otherwise a new one is created.
     */
    private static JSONObject writeFields(InterstitialDailyRecord paramInterstitialDailyRecord, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are omitted, and reading maps a missing key back to zero.
        if (paramInterstitialDailyRecord.lastTime != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 213), paramInterstitialDailyRecord.lastTime);
        }
        if (paramInterstitialDailyRecord.showCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 217), paramInterstitialDailyRecord.showCount);
        }
        return json;
    }
}
