/*
 * Reads and writes the four end-card settings of AdMatrixInfo.SplashEndCardTKInfo, two ints and
 * two booleans. parseJson and toJson cast the model and hand off to static helpers that accept a
 * nullable JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.stringprotect.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.codec.runtime.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class SplashEndCardTKInfoJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseEndCardFields((AdMatrixInfo.SplashEndCardTKInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildEndCardJson((AdMatrixInfo.SplashEndCardTKInfo) model, object);
    }

    private static void parseEndCardFields(AdMatrixInfo.SplashEndCardTKInfo info, JSONObject object) {
        if (object == null) {
            return;
        }
        // Each fallback is built from decoded text on every call, even when the key is present.
        // new Integer(String) throws NumberFormatException if that text is not a decimal int, and
        // new Boolean(String) is true only for "true", ignoring case.
        info.endCardCountDaily = object.optInt(StringDecryptor.decode(new byte[]{}, 247), new Integer(StringDecoder.decode(new byte[]{}, 59)).intValue());
        info.endCardShowSecond = object.optInt(StringDecoder.decode(new byte[]{}, 93), new Integer(StringDecoder.decode(new byte[]{}, 45)).intValue());
        info.endCardFullScreenClick = object.optBoolean(StringDecoder.decode(new byte[]{}, 84), new Boolean(StringDecryptor.decode(new byte[]{}, 225)).booleanValue());
        info.endCardShowCountDown = object.optBoolean(StringDecoder.decode(new byte[]{}, 13), new Boolean(StringDecryptor.decode(new byte[]{}, 29)).booleanValue());
    }

    private static JSONObject buildEndCardJson(AdMatrixInfo.SplashEndCardTKInfo info, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // All four fields are written even when they are zero or false. Parsing falls back to the
        // decoded defaults rather than to 0 or false, so leaving a field out could read back as a
        // different value.
        JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 198), info.endCardCountDaily);
        JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 175), info.endCardShowSecond);
        JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 36), info.endCardFullScreenClick);
        JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 28), info.endCardShowCountDown);
        return object;
    }
}
