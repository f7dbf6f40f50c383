/*
 * Fills and serialises an AdListInfo made of three string lists and one integer. The interface
 * methods cast the model and hand off to private static helpers. Parsing creates a new list for
 * each of the three arrays, copies the elements in order and reads the integer with a default of
 * 0. Writing always emits the three lists and adds the integer only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.decode.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.adlist.model.AdListInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import obfuscation.runtime.strings.decode.table.ByteStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StringListsParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFields((AdListInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((AdListInfo) model, jSONObject);
    }

    private static void parseFields(AdListInfo adListInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each list is replaced before reading, so it is empty, never null, when its array is
        // absent, and no elements carry over from an earlier parse.
        adListInfo.primaryList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[0], 13));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element is cast to String, so an array holding a number, an object or a
                // JSON null makes the parse throw ClassCastException and stop, leaving the later
                // fields unset.
                adListInfo.primaryList.add((String) optJSONArray.opt(i));
            }
        }
        // optInt falls back to 0 when the key is missing or not numeric, and a numeric string such
        // as "7" still reads as 7.
        adListInfo.numberValue = jSONObject.optInt(StringDecoder.decode(new byte[0], 221));
        adListInfo.secondaryList = new ArrayList();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(ByteStringDecoder.decode(new byte[0], 124));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                adListInfo.secondaryList.add((String) optJSONArray2.opt(i2));
            }
        }
        // The third list follows the same steps as the first two, with its own key.
        adListInfo.tertiaryList = new ArrayList();
        JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.decode(new byte[0], 169));
        if (optJSONArray3 != null) {
            for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                adListInfo.tertiaryList.add((String) optJSONArray3.opt(i3));
            }
        }
    }

    private static JSONObject writeFields(AdListInfo adListInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Lists are written even when empty, unlike the integer, which is skipped at 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 62), adListInfo.primaryList);
        if (adListInfo.numberValue != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 222), adListInfo.numberValue);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 235), adListInfo.secondaryList);
        JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[0], 158), adListInfo.tertiaryList);
        return jSONObject;
    }
}
