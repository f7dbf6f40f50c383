/*
 * Converts the cycle-aggregate info model nested in AdMatrixInfo to and from org.json objects for
 * the JsonParser2 interface. The two public methods cast the generic JsonModel and hand off to
 * private static overloads of the same name. Parsing reads three string fields, each under a key
 * from StringDecoder or StringCipher, and turns the text "null" into an empty string. Serializing
 * writes each field only when it is non-null and non-empty, into the caller's object or into a new
 * one when none is given.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import stringguard.runtime.codec.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdMatrixCycleAggregateInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast has no instanceof check, so passing any other JsonModel type throws
        // ClassCastException.
        parseJson((AdMatrixInfo.CycleAggregateInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.CycleAggregateInfo) model, json);
    }

    private static void parseJson(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject json) {
        AdMatrixInfo.CycleAggregateInfo info = cycleAggregateInfo;
        // A null source returns at once and leaves every field of the model as it was, without
        // resetting it.
        if (json == null) {
            return;
        }
        // optString gives an empty string for a missing key, but a JSON null under the key comes
        // back as the text "null", which the check below maps to empty.
        info.cutIconUrl = json.optString(StringDecoder.decode(new byte[]{}, 222));
        if (JSONObject.NULL.toString().equals(info.cutIconUrl)) {
            info.cutIconUrl = "";
        }
        info.refreshIconUrl = json.optString(StringDecoder.decode(new byte[]{}, 243));
        if (JSONObject.NULL.toString().equals(info.refreshIconUrl)) {
            info.refreshIconUrl = "";
        }
        info.convertIconUrl = json.optString(StringCipher.decode(new byte[]{}, 232));
        if (JSONObject.NULL.toString().equals(info.convertIconUrl)) {
            info.convertIconUrl = "";
        }
    }

    private static JSONObject toJson(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject json) {
        JSONObject result;
        AdMatrixInfo.CycleAggregateInfo info = cycleAggregateInfo;
        JSONObject target = json;
        // With no target given, a fresh object is built and returned; otherwise the fields are
        // added to the caller's object and that same object is returned.
        if (target == null) {
            target = new JSONObject();
        }
        // Null and empty strings are skipped, so they never appear as keys in the output.
        if (!(info.cutIconUrl == null || info.cutIconUrl.equals(""))) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 45), info.cutIconUrl);
        }
        if (!(info.refreshIconUrl == null || info.refreshIconUrl.equals(""))) {
            JsonUtils.putValue(target, StringCipher.decode(new byte[]{}, 101), info.refreshIconUrl);
        }
        // Both branches return the same target; only the non-empty branch adds the last field.
        if (info.convertIconUrl == null || info.convertIconUrl.equals("")) {
            result = target;
        } else {
            result = target;
            JsonUtils.putValue(result, StringCipher.decode(new byte[]{}, 254), info.convertIconUrl);
        }
        return result;
    }
}
