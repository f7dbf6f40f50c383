/*
 * Moves the four text fields of a TKAdLiveShopItemInfo (item id, image URL, title and price)
 * between the model and a JSONObject. The interface methods cast the model and delegate to private
 * static helpers. Parsing reads each field as a string and turns both missing keys and JSON nulls
 * into empty strings. Writing emits only the fields that are non-null and non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.decode.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.table.ByteStringDecoder;

import org.json.JSONObject;

public final class LiveShopItemInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFields((TKAdLiveShopItemInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((TKAdLiveShopItemInfo) model, jSONObject);
    }

    /**
     * Every field follows the same read-then-normalise pattern, so a new field needs both steps.
     */
    private static void parseFields(TKAdLiveShopItemInfo info, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns an empty string for a missing key and converts non-string values to
        // text, so the number 12 becomes "12".
        info.itemId = jSONObject.optString(StringDecoder.decode(new byte[0], 28));
        // A JSON null arrives as the text "null" and is replaced with an empty string here; a real
        // item id spelled "null" would be emptied the same way.
        if (JSONObject.NULL.toString().equals(info.itemId)) {
            info.itemId = "";
        }
        info.imageUrl = jSONObject.optString(ByteStringDecoder.decode(new byte[0], 149));
        if (JSONObject.NULL.toString().equals(info.imageUrl)) {
            info.imageUrl = "";
        }
        info.title = jSONObject.optString(StringDecoder.decode(new byte[0], 137));
        if (JSONObject.NULL.toString().equals(info.title)) {
            info.title = "";
        }
        // The price stays a string, so any currency text or formatting in the source is kept as it
        // is.
        info.price = jSONObject.optString(ByteStringDecoder.decode(new byte[0], 166));
        if (JSONObject.NULL.toString().equals(info.price)) {
            info.price = "";
        }
    }

    private static JSONObject writeFields(TKAdLiveShopItemInfo info, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty strings are both treated as absent, which mirrors the parse side, so a
        // field parsed as empty stays absent when written back.
        if (info.itemId != null && !info.itemId.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[0], 33), info.itemId);
        }
        if (info.imageUrl != null && !info.imageUrl.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[0], 6), info.imageUrl);
        }
        if (info.title != null && !info.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 121), info.title);
        }
        if (info.price != null && !info.price.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[0], 54), info.price);
        }
        return jSONObject;
    }
}
