/*
 * Converts an AdMatrixInfo.ActionBarInfoNew to and from a JSONObject through its two fields, a
 * long timeout and an int card type. The public JsonParser2 methods cast the generic model and
 * hand it to the static typed helpers, so passing any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.decoder.StringDecoder;

import stringguard.runtime.codec.bytes.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class ActionBarInfoParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.ActionBarInfoNew) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.ActionBarInfoNew) model, jsonObject);
    }

    /**
     * A null object leaves the model untouched. Otherwise both fields are overwritten, and a
     * missing or non-numeric key gives 0 through optLong and optInt.
     */
    private static void parseJson(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        actionBarInfoNew.maxTimeOut = jsonObject.optLong(ByteStringDecoder.decode(new byte[]{}, 102));
        actionBarInfoNew.cardType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 171));
    }

    /**
     * Writes into the caller's object when one is given and returns that same instance, else a new
     * one. Fields equal to 0 are left out, so a card type of 0 adds no key.
     */
    private static JSONObject toJson(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (actionBarInfoNew.maxTimeOut != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 255), actionBarInfoNew.maxTimeOut);
        }
        if (actionBarInfoNew.cardType != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 234), actionBarInfoNew.cardType);
        }
        return jsonObject;
    }
}
