/*
 * Converts a webview ActionInfo to and from JSON: a name, an int type, an int code and a payload
 * string. The JsonParser2 overrides cast the generic model to ActionInfo and delegate to static
 * helpers. Those helpers read every field and write only the ones that differ from their defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.models.ActionInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.decoder.StringDecoder;

import stringguard.runtime.codec.bytes.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class TachikomaActionParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((ActionInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((ActionInfo) model, jsonObject);
    }

    /**
     * optString returns "" for a missing name or payload, and a JSON null arrives as "null", which
     * the following checks turn into "". Both ints fall back to 0 when missing or non-numeric.
     */
    private static void parseJson(ActionInfo actionInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        actionInfo.actionName = jsonObject.optString(StringDecoder.decode(new byte[]{}, 43));
        if (JSONObject.NULL.toString().equals(actionInfo.actionName)) {
            actionInfo.actionName = "";
        }
        actionInfo.actionType = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 142));
        actionInfo.actionCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 180));
        actionInfo.payload = jsonObject.optString(StringDecoder.decode(new byte[]{}, 134));
        if (JSONObject.NULL.toString().equals(actionInfo.payload)) {
            actionInfo.payload = "";
        }
    }

    /**
     * Returns the given object, or a new one if it is null. Text fields are written only when
     * non-null and non-empty, and ints only when nonzero. For example, an ActionInfo with a type
     * of 3 and everything else empty yields an object holding one key.
     */
    private static JSONObject toJson(ActionInfo actionInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String actionName = actionInfo.actionName;
        if (actionName != null && !actionName.equals("")) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 23), actionInfo.actionName);
        }
        if (actionInfo.actionType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 23), actionInfo.actionType);
        }
        if (actionInfo.actionCode != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 69), actionInfo.actionCode);
        }
        String payload = actionInfo.payload;
        if (payload != null && !payload.equals("")) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 113), actionInfo.payload);
        }
        return jsonObject;
    }
}
