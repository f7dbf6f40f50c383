/*
 * Converts the single integer state of a TachikomaStateInfo to and from JSON for JsonParser2.
 * Parsing reads the state with optInt, which gives 0 when the key is missing. Serializing writes
 * the state only when it is non-zero, into the supplied JSONObject or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.models.TachikomaStateInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.codec.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class TachikomaInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast has no type check, so passing another JsonModel type throws ClassCastException.
        parseJson((TachikomaStateInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((TachikomaStateInfo) model, json);
    }

    private static void parseJson(TachikomaStateInfo tachikomaStateInfo, JSONObject json) {
        TachikomaStateInfo info = tachikomaStateInfo;
        if (json == null) {
            return;
        }
        info.state = json.optInt(StringCipher.decode(new byte[]{}, 240));
    }

    private static JSONObject toJson(TachikomaStateInfo tachikomaStateInfo, JSONObject json) {
        TachikomaStateInfo info = tachikomaStateInfo;
        JSONObject target = json;
        if (target == null) {
            target = new JSONObject();
        }
        // A state of 2 adds one entry; a state of 0 leaves the target unchanged, so a null input
        // then yields an empty object.
        if (info.state != 0) {
            JsonUtils.putValue(target, StringCipher.decode(new byte[]{}, 92), info.state);
        }
        return target;
    }
}
