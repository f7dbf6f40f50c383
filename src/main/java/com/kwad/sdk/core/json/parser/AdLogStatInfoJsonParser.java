/*
 * Converts an ad-log batching setting between JSON and its model: an enabled flag, a batch size,
 * an interval in milliseconds, a maximum count and a retry flag. The two flags default to false
 * and are written only when true. The three numbers fall back to values parsed from decoded
 * strings when absent, and they are always written. Both public methods cast the model to
 * AdLogAction before delegating.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.adlog.queue.AdLogAction;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.cipher.runtime.StringDecoder;

import protect.strings.decode.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdLogStatInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdLogAction) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJsonFields((AdLogAction) jsonModel, json);
    }

    private static void parseFields(AdLogAction adLogAction, JSONObject json) {
        if (json == null) {
            // A null source leaves every setting at its current value, including the numeric ones
            // that would otherwise get fallbacks.
            return;
        }
        adLogAction.enabled = json.optBoolean(StringCipher.decode(new byte[]{}, 117));
        // Each numeric fallback is parsed from a decoded string on every call and is used only
        // when the key is missing or not numeric, so an explicit 0 in the source is kept.
        adLogAction.batchSize = json.optInt(StringDecoder.decode(new byte[]{}, 128), new Integer(StringCipher.decode(new byte[]{}, 218)).intValue());
        // optLong with a long fallback keeps intervals above the int range without truncation.
        adLogAction.intervalMillis = json.optLong(StringCipher.decode(new byte[]{}, 53), Long.valueOf(StringDecoder.decode(new byte[]{}, 146)).longValue());
        adLogAction.maxCount = json.optInt(StringDecoder.decode(new byte[]{}, 118), new Integer(StringDecoder.decode(new byte[]{}, 66)).intValue());
        adLogAction.retryEnabled = json.optBoolean(StringDecoder.decode(new byte[]{}, 251));
    }

    private static JSONObject buildJsonFields(AdLogAction adLogAction, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Flags are written only when true, so a disabled setting produces no key and reads back
        // as false.
        if (adLogAction.enabled) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 65), adLogAction.enabled);
        }
        // The numeric settings are written even when 0, so a zero batch size is emitted instead of
        // being dropped and replaced by the reader's fallback.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), adLogAction.batchSize);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 225), adLogAction.intervalMillis);
        JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 4), adLogAction.maxCount);
        if (adLogAction.retryEnabled) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 6), adLogAction.retryEnabled);
        }
        return json;
    }
}
