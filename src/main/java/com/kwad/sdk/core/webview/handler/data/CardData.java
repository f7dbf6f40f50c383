/*
 * JSON model for a card's name, extra string and ad template. After the base class reads the
 * declared fields, parseJson also fills adTemplate from a nested JSON string, reporting parse
 * errors instead of throwing.
 */
package com.kwad.sdk.core.webview.handler.data;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringUtils2;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

@KsJson
public final class CardData extends BaseJsonModel {
    public AdTemplate adTemplate;
    public String cardName;
    public String extra;

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        super.parseJson(jSONObject);
        try {
            // The template arrives as a string holding JSON, so it is parsed twice: once into a
            // JSONObject here, then into a new AdTemplate.
            String optString = jSONObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 174));
            // A null or empty string, as StringUtils2 judges it, leaves adTemplate as it was.
            if (!StringUtils2.isNullString(optString)) {
                try {
                    JSONObject templateJson = new JSONObject(optString);
                    AdTemplate adTemplate = new AdTemplate();
                    // A malformed string fails in the JSONObject constructor above, before this
                    // assignment, so adTemplate keeps its earlier value.
                    this.adTemplate = adTemplate;
                    adTemplate.parseJson(templateJson);
                } catch (JSONException e) {
                    ServiceProvider.reportSdkCaughtException(e);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
