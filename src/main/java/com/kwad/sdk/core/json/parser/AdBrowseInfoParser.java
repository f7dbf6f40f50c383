/*
 * Copies the three browse-reward settings of an AdStyleInfo.AdBrowseInfo between the model and a
 * JSONObject, in both directions. parseJson and toJson only cast the model and hand off to the
 * private static helpers, which hold all the logic. Keys come from runtime decoder calls rather
 * than literals. Parsing fills every field when a source object is given, while writing leaves out
 * fields still at their defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.decode.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.table.ByteStringDecoder;

import org.json.JSONObject;

public final class AdBrowseInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // A model of any other class makes this cast throw ClassCastException.
        parseFields((AdStyleInfo.AdBrowseInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((AdStyleInfo.AdBrowseInfo) model, jSONObject);
    }

    private static void parseFields(AdStyleInfo.AdBrowseInfo adBrowseInfo, JSONObject jSONObject) {
        // With no source object the model is left untouched, so earlier field values survive.
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 when the key is missing or the value cannot be read as a number, and it
        // truncates fractions, so 2.9 becomes 2.
        adBrowseInfo.enableAdBrowse = jSONObject.optInt(StringDecoder.decode(new byte[0], 118));
        adBrowseInfo.adBrowseDuration = jSONObject.optInt(StringDecoder.decode(new byte[0], 197));
        adBrowseInfo.rewardDescription = jSONObject.optString(StringDecoder.decode(new byte[0], 164));
        // optString turns a JSON null into the text "null"; this maps it back to an empty string
        // so callers see one kind of empty value.
        if (JSONObject.NULL.toString().equals(adBrowseInfo.rewardDescription)) {
            adBrowseInfo.rewardDescription = "";
        }
    }

    private static JSONObject writeFields(AdStyleInfo.AdBrowseInfo adBrowseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero and empty values are skipped, matching the defaults the parse side produces for
        // absent keys, so the output carries only fields that are set.
        if (adBrowseInfo.enableAdBrowse != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 186), adBrowseInfo.enableAdBrowse);
        }
        if (adBrowseInfo.adBrowseDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 4), adBrowseInfo.adBrowseDuration);
        }
        if (adBrowseInfo.rewardDescription != null && !adBrowseInfo.rewardDescription.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[0], 229), adBrowseInfo.rewardDescription);
        }
        return jSONObject;
    }
}
