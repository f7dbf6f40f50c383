/*
 * Maps the one int value of a TachikomaItem to and from a JSONObject. parseJson and toJson cast
 * the model and delegate to the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaItem;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.core.decode.primary.PrimaryStringDecoder;

import org.json.JSONObject;

public final class TachikomaItemParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((TachikomaItem) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((TachikomaItem) jsonModel, json);
    }

    private static JSONObject writeFields(TachikomaItem item, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int value = item.value;
        // Zero counts as unset and is left out. An item with value 0 therefore writes an empty
        // object, which reads back as 0 through optInt's default.
        if (value != 0) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 191), value);
        }
        return json;
    }

    private static void readFields(TachikomaItem item, JSONObject json) {
        if (json != null) {
            // This runs whenever json is non-null, so a missing or non-numeric value resets value
            // to 0.
            item.value = json.optInt(PrimaryStringDecoder.decode(new byte[]{}, 129));
        }
    }

    public TachikomaItemParser() {
    }
}
