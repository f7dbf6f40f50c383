/*
 * Stores an interstitial count record, made of a last time and show and close counters, as JSON
 * and restores it. The public methods cast to the record type and delegate to static helpers.
 * Reading overwrites all three fields, while writing emits only the nonzero ones.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.crypt.runtime.StringDecoder;
import com.kwad.components.ad.interstitial.record.InterstitialCountRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class InterstitialCountRecordJsonParser
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((InterstitialCountRecord) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((InterstitialCountRecord) model, json);
    }

    private static void readFields(InterstitialCountRecord paramInterstitialCountRecord, JSONObject json) {
        if (json == null) {
            return;
        }
        // Absent keys become 0, so a stored object that lacks the close count resets closeCount to
        // 0.
        paramInterstitialCountRecord.lastTime = json.optLong(StringDecoder.decode(new byte[]{}, 32));
        paramInterstitialCountRecord.showCount = json.optInt(StringDecoder.decode(new byte[]{}, 67));
        paramInterstitialCountRecord.closeCount = json.optInt(StringDecoder.decode(new byte[]{}, 43));
    }

    private static JSONObject writeFields(InterstitialCountRecord paramInterstitialCountRecord, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is written only when nonzero: a record with lastTime 0, showCount 3 and
        // closeCount 0 yields a single entry.
        if (paramInterstitialCountRecord.lastTime != 0L) {
            // The key here comes from a separate decode call from the one used when reading
            // lastTime.
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 43), paramInterstitialCountRecord.lastTime);
        }
        if (paramInterstitialCountRecord.showCount != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 133), paramInterstitialCountRecord.showCount);
        }
        if (paramInterstitialCountRecord.closeCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 209), paramInterstitialCountRecord.closeCount);
        }
        return json;
    }
}
