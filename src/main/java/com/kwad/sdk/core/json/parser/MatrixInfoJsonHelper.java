/*
 * Fills a MatrixConfigInfo model from a JSONObject and writes it back through JsonParser2. Parsing
 * reads a version number, copies three string arrays into new ArrayLists, and hands a nested
 * object to a new ReflectTarget's own parseJson. Serialising writes the version only when it is
 * non-zero, and writes the three lists and the target without checks. The overrides only cast and
 * delegate, so calls share no state.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.m.reflect.MatrixConfigInfo;
import com.kwad.sdk.m.reflect.ReflectTarget;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import guard.strings.runtime.codec.text.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MatrixInfoJsonHelper implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((MatrixConfigInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((MatrixConfigInfo) jsonModel, json);
    }

    /**
     * A null object leaves the model unchanged. Otherwise the lists and the target are replaced by
     * new instances, so a second parse never appends to lists left by the first.
     */
    private static void parseFromJson(MatrixConfigInfo matrixConfigInfo, JSONObject json) {
        if (json != null) {
            matrixConfigInfo.version = json.optInt(StringDecoder.decode(new byte[]{}, 99));
            // The list is created even when the array key is missing, so after a parse classNames
            // is empty, not null.
            matrixConfigInfo.classNames = new ArrayList<>();
            JSONArray classNameArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 170));
            // This index is read only by the fieldNames loop at the end; the first two loops use
            // their own counters.
            int i = 0;
            if (classNameArray != null) {
                for (int j = 0; j < classNameArray.length(); j++) {
                    // Each element is cast to String, so a number or nested object in the array
                    // throws ClassCastException and stops the rest of the parse.
                    matrixConfigInfo.classNames.add((String) classNameArray.opt(j));
                }
            }
            matrixConfigInfo.target = new ReflectTarget();
            // The target is created before it parses, so it is non-null after any parse.
            // optJSONObject gives it null when the key is missing or is not an object.
            matrixConfigInfo.target.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 152)));
            matrixConfigInfo.methodNames = new ArrayList<>();
            JSONArray methodNameArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 206));
            if (methodNameArray != null) {
                for (int k = 0; k < methodNameArray.length(); k++) {
                    matrixConfigInfo.methodNames.add((String) methodNameArray.opt(k));
                }
            }
            matrixConfigInfo.fieldNames = new ArrayList<>();
            JSONArray fieldNameArray = json.optJSONArray(KeyDecoder.decode(new byte[]{}, 63));
            if (fieldNameArray != null) {
                // Copies fieldNames the same way as the loops above, keeping the elements in array
                // order.
                while (i < fieldNameArray.length()) {
                    matrixConfigInfo.fieldNames.add((String) fieldNameArray.opt(i));
                    i++;
                }
            }
        }
    }

    private static JSONObject toJson(MatrixConfigInfo matrixConfigInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (matrixConfigInfo.version != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 255), matrixConfigInfo.version);
        }
        // The lists and the target are written with no null or empty check, unlike the version
        // above.
        JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 108), matrixConfigInfo.classNames);
        JsonUtils.putJsonModel(json, KeyDecoder.decode(new byte[]{}, 222), matrixConfigInfo.target);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 24), matrixConfigInfo.methodNames);
        JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 0), matrixConfigInfo.fieldNames);
        return json;
    }
}
