package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringCodec;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class InteractionInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject) {
        parseInteractionInfo((AdMatrixInfo.AdInteractionInfo) json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel struct, JSONObject json) {
        return toJson((AdMatrixInfo.AdInteractionInfo) struct, json);
    }

    private static void parseInteractionInfo(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adInteractionInfo.interactiveStyle = jSONObject.optInt(StringDecoder.decode(new byte[0], 137));
        adInteractionInfo.interactivityDefaultStyle = jSONObject.optInt(StringDecoder.decode(new byte[0], 180), new Integer(StringCodec.decode(new byte[0], 56)).intValue());
        adInteractionInfo.isMediaDisable = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 247));
        adInteractionInfo.switchDefaultTime = jSONObject.optLong(StringDecoder.decode(new byte[0], 138), new Long(StringCodec.decode(new byte[0], 18)).longValue());
        adInteractionInfo.shakeInfo = new AdMatrixInfo.ShakeInfo();
        adInteractionInfo.shakeInfo.parseJson(jSONObject.optJSONObject(StringCodec.decode(new byte[0], 226)));
        adInteractionInfo.rotateInfo = new AdMatrixInfo.RotateInfo();
        adInteractionInfo.rotateInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], 144)));
        adInteractionInfo.slideInfo = new AdMatrixInfo.SplashSlideInfo();
        adInteractionInfo.slideInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], 44)));
        adInteractionInfo.splashActionBarInfo = new AdMatrixInfo.SplashActionBarInfo();
        adInteractionInfo.splashActionBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], 213)));
        adInteractionInfo.tkDefaultTimeout = jSONObject.optLong(StringDecoder.decode(new byte[0], 71), new Long(StringCodec.decode(new byte[0], 231)).longValue());
    }

    private static JSONObject toJson(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adInteractionInfo.interactiveStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 80), adInteractionInfo.interactiveStyle);
        }
        JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[0], 221), adInteractionInfo.interactivityDefaultStyle);
        if (adInteractionInfo.isMediaDisable) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[0], 80), adInteractionInfo.isMediaDisable);
        }
        JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[0], 31), adInteractionInfo.switchDefaultTime);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[0], 152), adInteractionInfo.shakeInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[0], 199), adInteractionInfo.rotateInfo);
        JsonUtils.putModel(jSONObject, StringCodec.decode(new byte[0], 54), adInteractionInfo.slideInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[0], 156), adInteractionInfo.splashActionBarInfo);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 63), adInteractionInfo.tkDefaultTimeout);
        return jSONObject;
    }
}
