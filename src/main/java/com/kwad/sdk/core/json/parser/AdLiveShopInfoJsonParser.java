/*
 * Converts a live-shop item between JSON and its model: an integer status and three strings for
 * the title, URL and price. Both public methods cast the model and pass it to a private helper.
 * Reading fills in defaults for absent keys, 0 for the status and empty text for the strings.
 * Writing leaves out exactly those defaults, so parsing an empty object and writing it back gives
 * an empty object again.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.cipher.runtime.StringDecoder;

import protect.strings.decode.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdLiveShopInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJsonFields((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) jsonModel, json);
    }

    private static void parseFields(WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, JSONObject json) {
        // A null source leaves all four fields unchanged.
        if (json == null) {
            return;
        }
        // optInt falls back to 0 when the key is missing or its value cannot be read as a number.
        adLiveItemShopInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 246));
        adLiveItemShopInfo.title = json.optString(StringDecoder.decode(new byte[]{}, 41));
        // optString returns a JSON null as the text "null", so each string field is set back to
        // empty text after it is read.
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.title)) {
            adLiveItemShopInfo.title = "";
        }
        adLiveItemShopInfo.url = json.optString(StringCipher.decode(new byte[]{}, 207));
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.url)) {
            adLiveItemShopInfo.url = "";
        }
        // The price is kept as text; a numeric value in the source is stored in its string form
        // and not parsed.
        adLiveItemShopInfo.price = json.optString(StringDecoder.decode(new byte[]{}, 44));
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.price)) {
            adLiveItemShopInfo.price = "";
        }
    }

    private static JSONObject buildJsonFields(WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A status of 0 cannot be told apart from an absent one, so it is never written; a status
        // of 2 would be written.
        if (adLiveItemShopInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 106), adLiveItemShopInfo.status);
        }
        String title = adLiveItemShopInfo.title;
        // Null and empty strings are skipped, matching the empty default that parsing uses.
        if (!(title == null || title.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 154), adLiveItemShopInfo.title);
        }
        String url = adLiveItemShopInfo.url;
        if (!(url == null || url.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 191), adLiveItemShopInfo.url);
        }
        String price = adLiveItemShopInfo.price;
        if (!(price == null || price.equals(""))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 168), adLiveItemShopInfo.price);
        }
        return json;
    }
}
