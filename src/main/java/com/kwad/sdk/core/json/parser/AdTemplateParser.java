/*
 * Parses and writes CardData, whose fields are a nested AdTemplate and two strings, handing the
 * template to its own parseJson on read and to putJsonModel on write.
 */
package com.kwad.sdk.core.json.parser;

import com.encoded.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.handler.data.CardData;

import encoded.strings.codec.alt.runtime.AltStringDecoder;

import org.json.JSONObject;

public final class AdTemplateParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Casts to CardData, so a model of any other type fails with ClassCastException.
        readFromJson((CardData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((CardData) jsonModel, jSONObject);
    }

    private static void readFromJson(CardData cardData, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A fresh AdTemplate replaces the old one even when the key is absent and null reaches
            // parseJson.
            cardData.adTemplate = new AdTemplate();
            cardData.adTemplate.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], 84)));
            cardData.cardName = jSONObject.optString(AltStringDecoder.decode(new byte[0], 49));
            // Turns a JSON null, which optString returns as the text null, into an empty string;
            // cardName and extra follow the same rule.
            if (JSONObject.NULL.toString().equals(cardData.cardName)) {
                cardData.cardName = "";
            }
            cardData.extra = jSONObject.optString(AltStringDecoder.decode(new byte[0], 233));
            if (JSONObject.NULL.toString().equals(cardData.extra)) {
                cardData.extra = "";
            }
        }
    }

    private static JSONObject writeToJson(CardData cardData, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject2, AltStringDecoder.decode(new byte[0], 249), cardData.adTemplate);
        // Null or empty strings are left out, so a field emptied on read adds no key when written.
        if (!(cardData.cardName == null || cardData.cardName.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 39), cardData.cardName);
        }
        if (!(cardData.extra == null || cardData.extra.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 185), cardData.extra);
        }
        return jSONObject2;
    }
}
