/*
 * Maps a ReflectTarget to and from a JSONObject. parseJson fills three strings, a boolean and two
 * nested models from the JSON, and toJson writes back only the non-default scalar fields plus both
 * nested models. The public JsonParser2 overrides only cast the model and delegate to the private
 * static pair, so any other JsonModel type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.m.reflect.ReflectTarget;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.guard.primary.StringDecoder;

import org.json.JSONObject;

import strings.guard.secondary.decode.impl.SecondaryStringDecoder;

public final class AdInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseJson((ReflectTarget) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return toJson((ReflectTarget) object, jsonObject);
    }

    /**
     * A null json leaves the target untouched. Missing keys give "" for the strings and false for
     * isStatic, the optString and optBoolean fallbacks.
     */
    private static void parseJson(ReflectTarget object, JSONObject json) {
        if (json == null) {
            return;
        }
        object.targetClass = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 212));
        // optString reports a JSON null as the text "null". Comparing with
        // JSONObject.NULL.toString() resets it to "", and a genuine "null" string is cleared the
        // same way.
        if (JSONObject.NULL.toString().equals(object.targetClass)) {
            object.targetClass = "";
        }
        object.targetMethod = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 80));
        if (JSONObject.NULL.toString().equals(object.targetMethod)) {
            object.targetMethod = "";
        }
        object.isStatic = json.optBoolean(SecondaryStringDecoder.decode(new byte[]{}, 128));
        object.description = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 12));
        if (JSONObject.NULL.toString().equals(object.description)) {
            object.description = "";
        }
        // Both nested models are always freshly created. When a key is absent or not an object,
        // optJSONObject hands null to their parseJson.
        object.method = new ReflectTarget.ReflectMethod();
        object.method.parseJson(json.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 161)));
        object.next = new ReflectTarget();
        object.next.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 10)));
    }

    /**
     * Null or empty strings and a false isStatic are skipped, so reparsing the output gives the
     * same defaults. A supplied json is filled in place and returned.
     */
    private static JSONObject toJson(ReflectTarget object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (object.targetClass != null && !object.targetClass.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 86), object.targetClass);
        }
        if (object.targetMethod != null && !object.targetMethod.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 15), object.targetMethod);
        }
        if (object.isStatic) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 67), object.isStatic);
        }
        if (object.description != null && !object.description.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 138), object.description);
        }
        JsonUtils.putModel(json, SecondaryStringDecoder.decode(new byte[]{}, 19), object.method);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 239), object.next);
        return json;
    }
}
