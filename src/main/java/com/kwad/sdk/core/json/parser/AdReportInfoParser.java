/*
 * Maps an AdReportInfo model to and from org.json for the JsonParser2 interface, with the public
 * methods casting the model and delegating to private static overloads. Parsing reads an int
 * status and three strings, replacing the text "null" in any string with an empty string.
 * Serializing writes the status only when it is non-zero and each string only when it is non-null
 * and non-empty, into the supplied object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.event.AdReportInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import stringguard.runtime.codec.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdReportInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdReportInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdReportInfo) model, json);
    }

    private static void parseJson(AdReportInfo adReportInfo, JSONObject json) {
        AdReportInfo info = adReportInfo;
        // A null source leaves all four fields unchanged.
        if (json == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric value, so an absent status reads as 0,
        // which toJson treats as unset.
        info.status = json.optInt(StringCipher.decode(new byte[]{}, 204));
        info.url = json.optString(StringCipher.decode(new byte[]{}, 184));
        // A JSON null is returned by optString as the text "null"; comparing with
        // JSONObject.NULL.toString() turns it into an empty string.
        if (JSONObject.NULL.toString().equals(info.url)) {
            info.url = "";
        }
        info.extra = json.optString(StringCipher.decode(new byte[]{}, 113));
        if (JSONObject.NULL.toString().equals(info.extra)) {
            info.extra = "";
        }
        info.message = json.optString(StringCipher.decode(new byte[]{}, 1));
        if (JSONObject.NULL.toString().equals(info.message)) {
            info.message = "";
        }
    }

    private static JSONObject toJson(AdReportInfo adReportInfo, JSONObject json) {
        JSONObject result;
        AdReportInfo info = adReportInfo;
        JSONObject target = json;
        if (target == null) {
            target = new JSONObject();
        }
        // Zero counts as unset: a status of 0 writes nothing, while a status of 200 writes 200.
        if (info.status != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 29), info.status);
        }
        if (!(info.url == null || info.url.equals(""))) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 17), info.url);
        }
        if (!(info.extra == null || info.extra.equals(""))) {
            JsonUtils.putValue(target, StringCipher.decode(new byte[]{}, 134), info.extra);
        }
        // Both branches return the same object; the message is added only when it is non-null and
        // non-empty.
        if (info.message == null || info.message.equals("")) {
            result = target;
        } else {
            result = target;
            JsonUtils.putValue(result, StringCipher.decode(new byte[]{}, 251), info.message);
        }
        return result;
    }
}
