/*
 * Serialises a ReflectTarget.ReflectMethod (a name, a return flag and an ordered list of
 * ReflectTarget.ReflectArg entries) to and from a JSONObject. The interface methods cast the model
 * and pass the work to private static helpers. Parsing rebuilds the argument list from a JSON
 * array and lets each ReflectArg parse its own element. Writing omits an empty name and a false
 * flag but always writes the list.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.decode.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.m.reflect.ReflectTarget;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import obfuscation.runtime.strings.decode.table.ByteStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NamedItemListParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFields((ReflectTarget.ReflectMethod) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((ReflectTarget.ReflectMethod) model, jSONObject);
    }

    private static void parseFields(ReflectTarget.ReflectMethod reflectMethod, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        reflectMethod.name = jSONObject.optString(ByteStringDecoder.decode(new byte[0], 128));
        if (JSONObject.NULL.toString().equals(reflectMethod.name)) {
            reflectMethod.name = "";
        }
        // optBoolean gives false for a missing key and also accepts the strings "true" and
        // "false".
        reflectMethod.hasReturn = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 93));
        // The list is replaced on every parse, so the model never keeps arguments from an earlier
        // call, and it is empty rather than null when the array is missing.
        reflectMethod.args = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(ByteStringDecoder.decode(new byte[0], 152));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                ReflectTarget.ReflectArg arg = new ReflectTarget.ReflectArg();
                // An element that is not an object yields null from optJSONObject, yet an argument
                // is still created and added, so the list length always equals the array length.
                arg.parseJson(optJSONArray.optJSONObject(i));
                reflectMethod.args.add(arg);
            }
        }
    }

    private static JSONObject writeFields(ReflectTarget.ReflectMethod reflectMethod, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (reflectMethod.name != null && !reflectMethod.name.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 171), reflectMethod.name);
        }
        if (reflectMethod.hasReturn) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[0], 184), reflectMethod.hasReturn);
        }
        // The argument list is written whatever its size; how it is rendered is left to JsonUtils.
        JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[0], 62), reflectMethod.args);
        return jSONObject;
    }
}
