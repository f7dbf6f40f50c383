/*
 * Maps WebCloseStatus to and from JSON as a boolean interaction flag and an integer close type.
 * fromJson reads both, using false and 0 when the keys are missing. toJson writes only a true flag
 * and a nonzero close type, so a status with default values adds nothing to the target object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import textguard.runtime.codec.support.impl.AltStringDecoder;

import org.json.JSONObject;

public final class WebCloseStatusJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((WebCloseStatus) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((WebCloseStatus) jsonModel, jsonObject);
    }

    private static void fromJson(WebCloseStatus webCloseStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optBoolean gives false for a missing key or for a value it cannot read as a boolean.
        webCloseStatus.interactSuccess = jsonObject.optBoolean(AltStringDecoder.decode(new byte[]{}, 37));
        webCloseStatus.closeType = jsonObject.optInt(AltStringDecoder.decode(new byte[]{}, 53));
    }

    private static JSONObject toJson(WebCloseStatus webCloseStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A false flag is omitted; readers get the same false from optBoolean's default.
        if (webCloseStatus.interactSuccess) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 151), webCloseStatus.interactSuccess);
        }
        int i = webCloseStatus.closeType;
        if (i != 0) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 238), i);
        }
        return jsonObject;
    }
}
