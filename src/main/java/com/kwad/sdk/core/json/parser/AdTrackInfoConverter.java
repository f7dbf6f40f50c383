/*
 * Converts an AdInfo.AdTrackInfo to and from a JSONObject. The two JsonParser2 methods cast the
 * generic JsonModel and hand off to private static helpers. Reading fills an integer type and a
 * fresh list of URL strings. Writing puts the type only when it is nonzero and always puts the URL
 * list.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import stringguard.runtime.alt.decode.impl.AltStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdTrackInfoConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        // The cast throws ClassCastException if the model is not an AdTrackInfo.
        fillFromJson((AdInfo.AdTrackInfo) object, jsonObject);
    }


    @Override
    public final JSONObject toJson(JsonModel jsonObject, JSONObject jsonobject) {
        return toJson((AdInfo.AdTrackInfo) jsonObject, jsonobject);
    }

    /**
     * A null JSON object returns at once and leaves every field untouched, so earlier values
     * survive.
     */
    private static void fillFromJson(com.kwad.sdk.core.response.model.AdInfo.AdTrackInfo adtrackinfo, JSONObject jsonobject) {
        if (jsonobject == null) {
            return;
        } else {
            // optInt yields 0 when the key is absent or not numeric.
            adtrackinfo.type = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 156));
            // The list is replaced before reading, so a missing or non-array value leaves urls
            // empty rather than null, and any previous list is dropped.
            adtrackinfo.urls = new ArrayList<>();
            JSONArray jsonarray = jsonobject.optJSONArray(AltStringDecoder.decode(new byte[]{}, 176));
            if (jsonarray != null) {
                int j = 0;
                while (j < jsonarray.length()) {
                    // The String cast throws ClassCastException for any element that is not a
                    // string, such as a number or a JSON null.
                    adtrackinfo.urls.add((String) jsonarray.opt(j));
                    j++;
                }
            }
            return;
        }
    }

    private static JSONObject toJson(com.kwad.sdk.core.response.model.AdInfo.AdTrackInfo adtrackinfo, JSONObject jsonobject) {
        // When the caller passes a target object, fields are added to it and that same instance is
        // returned; otherwise a new one is created.
        JSONObject jsonobject1 = jsonobject;
        if (jsonobject == null) {
            jsonobject1 = new JSONObject();
        }
        // A type of 0 is skipped, matching the optInt default, so reading the output back yields 0
        // again.
        if (adtrackinfo.type != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 29), adtrackinfo.type);
        }
        // urls is written whether or not it has entries.
        JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 119), adtrackinfo.urls);
        return jsonobject1;
    }

}
