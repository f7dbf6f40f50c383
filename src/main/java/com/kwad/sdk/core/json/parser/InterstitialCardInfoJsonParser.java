/*
 * Converts an interstitial card info model, which nests two sub-models and a close-after-click
 * flag, to and from JSON. Reading builds fresh sub-model instances and has each one parse its own
 * child object, so nested parsing is handed to those models. Writing, unlike the other parsers
 * here, puts every field without checking for default values.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.crypt.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class InterstitialCardInfoJsonParser
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.InterstitialCardInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.InterstitialCardInfo) model, json);
    }

    private static void readFields(AdMatrixInfo.InterstitialCardInfo paramInterstitialCardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // New instances replace any earlier sub-models on each read, even when the child object is
        // absent and optJSONObject yields null.
        paramInterstitialCardInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        paramInterstitialCardInfo.interactionInfo.parseJson(json.optJSONObject(StringCipher.decode(new byte[]{}, 12)));
        paramInterstitialCardInfo.cycleAggregateInfo = new AdMatrixInfo.CycleAggregateInfo();
        paramInterstitialCardInfo.cycleAggregateInfo.parseJson(json.optJSONObject(StringCipher.decode(new byte[]{}, 124)));
        // The fallback for a missing key comes from a decoded string passed to the Boolean
        // constructor, which gives true only when that string equals true, ignoring case.
        paramInterstitialCardInfo.closeAfterClick = json.optBoolean(StringDecoder.decode(new byte[]{}, 55), new Boolean(StringDecoder.decode(new byte[]{}, 47)).booleanValue());
    }

    private static JSONObject writeFields(AdMatrixInfo.InterstitialCardInfo paramInterstitialCardInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 216), paramInterstitialCardInfo.interactionInfo);
        JsonUtils.putModel(json, StringCipher.decode(new byte[]{}, 72), paramInterstitialCardInfo.cycleAggregateInfo);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 154), paramInterstitialCardInfo.closeAfterClick);
        return json;
    }
}
