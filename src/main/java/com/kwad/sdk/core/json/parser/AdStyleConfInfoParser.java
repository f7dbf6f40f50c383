/*
 * Reads and writes the style configuration held by AdInfo.AdStyleConfInfo, including two nested
 * models, the H5 video info and the native ad info, which are built fresh and filled by their own
 * parseJson. Most scalar fields use the plain opt defaults of 0 or false. Three integer fields
 * instead fall back to numbers parsed from decoded strings, and the writer always emits those
 * three. The public methods only cast and delegate, and the static helpers share no state.
 */
package com.kwad.sdk.core.json.parser;

import com.encoded.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;

import encoded.strings.codec.alt.runtime.AltStringDecoder;

import org.json.JSONObject;

public final class AdStyleConfInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdInfo.AdStyleConfInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdInfo.AdStyleConfInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // When the key is missing or not numeric, optInt returns the fallback, which is parsed
            // as a decimal integer from the decoded string on every call; a string that does not
            // parse throws NumberFormatException out of the read.
            adStyleConfInfo.fullScreenSkipShowTime =
                    jSONObject.optInt(AltStringDecoder.decode(new byte[0], 161),
                    new Integer(StringDecoder.decode(new byte[0], 243)).intValue());
            adStyleConfInfo.rewardSkipConfirmSwitch =
                    jSONObject.optInt(AltStringDecoder.decode(new byte[0], 232),
                    new Integer(StringDecoder.decode(new byte[0], 8)).intValue());
            adStyleConfInfo.closeDelaySeconds = jSONObject.optLong(StringDecoder.decode(new byte[0], 123));
            adStyleConfInfo.playableCloseSeconds = jSONObject.optLong(AltStringDecoder.decode(new byte[0], 100));
            adStyleConfInfo.rewardVideoInteractSwitch = jSONObject.optBoolean(AltStringDecoder.decode(new byte[0], 84));
            // A new instance replaces the previous one on every read, even when the key is absent,
            // in which case optJSONObject hands null to parseJson.
            adStyleConfInfo.adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
            adStyleConfInfo.adShowVideoH5Info.parseJson(jSONObject.optJSONObject(AltStringDecoder.decode(new byte[0], 134)));
            adStyleConfInfo.adPushSwitch = jSONObject.optBoolean(AltStringDecoder.decode(new byte[0], 185));
            adStyleConfInfo.adPushShowAfterTime = jSONObject.optInt(AltStringDecoder.decode(new byte[0], 155));
            adStyleConfInfo.adPushIntervalTime = jSONObject.optInt(StringDecoder.decode(new byte[0], 31),
                    new Integer(StringDecoder.decode(new byte[0], 123)).intValue());
            // This follows the H5 info pattern: the old nested object is discarded and a fresh
            // NativeAdInfo is filled from the sub-object, or is given null.
            adStyleConfInfo.nativeAdInfo = new AdInfo.NativeAdInfo();
            adStyleConfInfo.nativeAdInfo.parseJson(jSONObject.optJSONObject(AltStringDecoder.decode(new byte[0], 227)));
            adStyleConfInfo.useNativeForOuterLiveAd = jSONObject.optBoolean(AltStringDecoder.decode(new byte[0], 226));
            adStyleConfInfo.adPushDownloadJumpType = jSONObject.optInt(StringDecoder.decode(new byte[0], 159));
            adStyleConfInfo.actionBarType = jSONObject.optInt(StringDecoder.decode(new byte[0], 186));
            adStyleConfInfo.endCardType = jSONObject.optInt(AltStringDecoder.decode(new byte[0], 50));
            adStyleConfInfo.confirmCardType = jSONObject.optInt(AltStringDecoder.decode(new byte[0], 2));
            adStyleConfInfo.innerAdType = jSONObject.optInt(AltStringDecoder.decode(new byte[0], 112));
        }
    }

    private static JSONObject writeToJson(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject jSONObject) {
        // Writes into the caller's object when one is given, so keys already there are kept or
        // overwritten, and returns it.
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // This field and the next are written even when zero, because on read they fall back to a
        // parsed default rather than 0, so leaving them out could change the value after a round
        // trip.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 145), adStyleConfInfo.fullScreenSkipShowTime);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, AltStringDecoder.decode(new byte[0], 64), adStyleConfInfo.rewardSkipConfirmSwitch);
        // From here on, a false boolean or a zero number is left out, matching the plain opt
        // defaults used on read; for example, a closeDelaySeconds of 0 adds no key, while 5 adds
        // one.
        if (adStyleConfInfo.closeDelaySeconds != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 80), adStyleConfInfo.closeDelaySeconds);
        }
        if (adStyleConfInfo.playableCloseSeconds != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, AltStringDecoder.decode(new byte[0], 10), adStyleConfInfo.playableCloseSeconds);
        }
        if (adStyleConfInfo.rewardVideoInteractSwitch) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, AltStringDecoder.decode(new byte[0], 255), adStyleConfInfo.rewardVideoInteractSwitch);
        }
        // Nested models go through putJsonModel unconditionally, unlike the scalar fields around
        // them.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject2, StringDecoder.decode(new byte[0], 46), adStyleConfInfo.adShowVideoH5Info);
        if (adStyleConfInfo.adPushSwitch) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, AltStringDecoder.decode(new byte[0], 80), adStyleConfInfo.adPushSwitch);
        }
        if (adStyleConfInfo.adPushShowAfterTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 68), adStyleConfInfo.adPushShowAfterTime);
        }
        // Always written, like the first two fields, since its read fallback is also a parsed
        // number instead of zero.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 130), adStyleConfInfo.adPushIntervalTime);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject2, AltStringDecoder.decode(new byte[0], 220), adStyleConfInfo.nativeAdInfo);
        if (adStyleConfInfo.useNativeForOuterLiveAd) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, AltStringDecoder.decode(new byte[0], 136), adStyleConfInfo.useNativeForOuterLiveAd);
        }
        if (adStyleConfInfo.adPushDownloadJumpType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, AltStringDecoder.decode(new byte[0], 250), adStyleConfInfo.adPushDownloadJumpType);
        }
        if (adStyleConfInfo.actionBarType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, AltStringDecoder.decode(new byte[0], 241), adStyleConfInfo.actionBarType);
        }
        if (adStyleConfInfo.endCardType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 54), adStyleConfInfo.endCardType);
        }
        if (adStyleConfInfo.confirmCardType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, AltStringDecoder.decode(new byte[0], 210), adStyleConfInfo.confirmCardType);
        }
        if (adStyleConfInfo.innerAdType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, AltStringDecoder.decode(new byte[0], 209), adStyleConfInfo.innerAdType);
        }
        return jSONObject2;
    }
}
