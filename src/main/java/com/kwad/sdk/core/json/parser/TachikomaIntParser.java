/*
 * Serializes the single int value of a TachikomaInt. Unlike the sibling parsers, it writes the
 * value even when it is 0, and on reading a missing key yields a fallback parsed from a decoded
 * string rather than 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInt;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.secondary.SecondaryStringDecoder;

import stringguard.runtime.core.decode.primary.PrimaryStringDecoder;

import org.json.JSONObject;

public final class TachikomaIntParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((TachikomaInt) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((TachikomaInt) jsonModel, json);
    }

    private static JSONObject writeFields(TachikomaInt tachikomaInt, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Written even when zero
        JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 10), tachikomaInt.value);
        return json;
    }

    private static void readFields(TachikomaInt tachikomaInt, JSONObject json) {
        // Java evaluates both arguments first, so the fallback string is decoded and parsed on
        // every call, even when the key is present. new Integer throws NumberFormatException if
        // that text is not a decimal integer. A null json leaves value untouched.
        if (json != null) {
            // Falls back to a decoded numeric default when the key is absent
            tachikomaInt.value = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 234), new Integer(PrimaryStringDecoder.decode(new byte[]{}, 85)).intValue());
        }
    }

    public TachikomaIntParser() {
    }
}
