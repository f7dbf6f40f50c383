/*
 * Maps an AdVideoPreCacheConfig to and from a JSONObject: an integer cache size and a
 * continueLoadingAll flag. The public methods cast the model and call private static helpers. The
 * size falls back to a default parsed from a decoded string when absent, and the flag is written
 * only when true.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.alt.decode.impl.AltStringDecoder;

import org.json.JSONObject;

public final class AdVideoPreCacheConfigConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        // Throws ClassCastException for any other model type.
        fillFromJson((AdVideoPreCacheConfig) object, jsonObject);
    }


    @Override
    public final JSONObject toJson(JsonModel jsonObject, JSONObject jsonobject) {
        return toJson((AdVideoPreCacheConfig) jsonObject, jsonobject);
    }

    private static void fillFromJson(com.kwad.sdk.core.response.model.AdVideoPreCacheConfig advideoprecacheconfig, JSONObject jsonobject) {
        // Null JSON leaves both fields unchanged.
        if (jsonobject == null) {
            return;
        } else {
            // When the size key is missing or not numeric, the fallback is the integer parsed from
            // the decoder's text. new Integer throws NumberFormatException if that text is not a
            // whole number, and it is parsed again on every call.
            advideoprecacheconfig.adVideoPreCacheSize = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 129), (new Integer(StringDecoder.decode(new byte[]{}, 200))).intValue());
            // optBoolean gives false when the key is absent.
            advideoprecacheconfig.continueLoadingAll = jsonobject.optBoolean(AltStringDecoder.decode(new byte[]{}, 209));
            return;
        }
    }

    private static JSONObject toJson(com.kwad.sdk.core.response.model.AdVideoPreCacheConfig advideoprecacheconfig, JSONObject jsonobject) {
        JSONObject jsonobject1 = jsonobject;
        if (jsonobject == null) {
            jsonobject1 = new JSONObject();
        }
        // Unlike the flag, the size is always written, even 0, so a parsed value survives a round
        // trip instead of reverting to the default.
        JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 153), advideoprecacheconfig.adVideoPreCacheSize);
        // Only true is written; false is left out and reads back as false through optBoolean.
        if (advideoprecacheconfig.continueLoadingAll) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 161), advideoprecacheconfig.continueLoadingAll);
        }
        return jsonobject1;
    }

}
