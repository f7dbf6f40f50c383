/*
 * Converts ActionBuilder, which has three String fields, two booleans and an int, between its
 * fields and a JSONObject through JsonParser2. Parsing relies on the optString, optBoolean and
 * optInt defaults ("", false and 0) for missing keys. It also clears the literal "null" text from
 * each string field. Writing emits a field only when it differs from those defaults, so keys that
 * were absent when parsed stay absent after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.commercial.scene.ActionBuilder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class ReportEventConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((ActionBuilder) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((ActionBuilder) jsonModel, jSONObject);
    }

    private static void fromJson(ActionBuilder actionBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        actionBuilder.methodName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 135));
        // optString gives "null" for a key holding JSON null, and this check turns it into "". The
        // same step is repeated for extraMessage and adSource below.
        if (JSONObject.NULL.toString().equals(actionBuilder.methodName)) {
            actionBuilder.methodName = "";
        }
        // optBoolean also accepts the strings "true" and "false" in any letter case. Any other
        // value, or a missing key, gives false.
        actionBuilder.statusFlag = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 213));
        // optInt also accepts a double or a numeric string and truncates it, so 3.7 becomes 3.
        actionBuilder.adNum = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 219));
        actionBuilder.extraFlag = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 127));
        actionBuilder.extraMessage = jSONObject.optString(StringCipher.decode(new byte[]{}, 225));
        if (JSONObject.NULL.toString().equals(actionBuilder.extraMessage)) {
            actionBuilder.extraMessage = "";
        }
        actionBuilder.adSource = jSONObject.optString(StringDecoder.decode(new byte[]{}, 83));
        if (JSONObject.NULL.toString().equals(actionBuilder.adSource)) {
            actionBuilder.adSource = "";
        }
    }

    private static JSONObject toJson(ActionBuilder actionBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty methodName is skipped, matching the "" that parsing produces for a
        // missing or null key.
        String str = actionBuilder.methodName;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 225), actionBuilder.methodName);
        }
        // Since false is the optBoolean default, only true is written, and a missing key and false
        // read back the same. extraFlag below follows the same rule.
        if (actionBuilder.statusFlag) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 169), actionBuilder.statusFlag);
        }
        // adNum is written only when non-zero, because 0 is what optInt returns for an absent key.
        if (actionBuilder.adNum != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 171), actionBuilder.adNum);
        }
        if (actionBuilder.extraFlag) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 242), actionBuilder.extraFlag);
        }
        String str2 = actionBuilder.extraMessage;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 89), actionBuilder.extraMessage);
        }
        String str3 = actionBuilder.adSource;
        // adSource uses the same null-then-empty test as the other strings, so a null field never
        // reaches putValue.
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 68), actionBuilder.adSource);
        }
        return jSONObject;
    }
}
