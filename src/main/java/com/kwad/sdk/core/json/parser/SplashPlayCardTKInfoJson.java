/*
 * Maps the single tkTimeout int of AdMatrixInfo.SplashPlayCardTKInfo to and from JSON. It follows
 * the same cast-and-delegate pattern and null handling as the other parsers here.
 */
package com.kwad.sdk.core.json.parser;

import com.stringprotect.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.codec.runtime.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class SplashPlayCardTKInfoJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parsePlayCardFields((AdMatrixInfo.SplashPlayCardTKInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildPlayCardJson((AdMatrixInfo.SplashPlayCardTKInfo) model, object);
    }

    private static void parsePlayCardFields(AdMatrixInfo.SplashPlayCardTKInfo info, JSONObject object) {
        if (object == null) {
            return;
        }
        // When the key is absent or not numeric, the fallback is decoded text parsed by new
        // Integer, so a non-numeric decode result would throw NumberFormatException on every call.
        info.tkTimeout = object.optInt(StringDecoder.decode(new byte[]{}, 81), new Integer(StringDecryptor.decode(new byte[]{}, 126)).intValue());
    }

    private static JSONObject buildPlayCardJson(AdMatrixInfo.SplashPlayCardTKInfo info, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Written unconditionally, even at 0, because parsing falls back to the decoded default
        // rather than to 0.
        JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 168), info.tkTimeout);
        return object;
    }
}
