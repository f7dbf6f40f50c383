/*
 * Maps a reflection-argument model to and from JSON. parseJson and toJson cast the incoming model
 * and hand it to a private static reader or writer that copies each field by hand. The reader
 * turns missing or JSON-null strings into empty strings and always allocates fresh lists, so a
 * parsed model never holds null lists. Each entry of the children array is parsed into a new
 * ReflectArg through its own parseJson, which lets the data form a tree of any depth. The writer
 * leaves out empty strings but always writes both lists.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.m.reflect.ReflectTarget;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import guard.runtime.strings.codec.table.ByteStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FieldInfoListParser implements JsonParser2 {
    /**
     * The cast throws ClassCastException for any model other than ReflectTarget.ReflectArg, and
     * toJson has the same precondition.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((ReflectTarget.ReflectArg) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((ReflectTarget.ReflectArg) jsonModel, jSONObject);
    }

    private static void readFromJson(ReflectTarget.ReflectArg reflectArg, JSONObject jSONObject) {
        // A null source leaves every field of the model as it was, including its lists.
        if (jSONObject == null) {
            return;
        }
        reflectArg.classType = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 192));
        // optString renders a JSON null as the text "null", so {"k": null} is stored as "" rather
        // than "null". A literal "null" string is mapped to "" too, and the same check follows
        // each string field below.
        if (JSONObject.NULL.toString().equals(reflectArg.classType)) {
            reflectArg.classType = "";
        }
        reflectArg.valueString = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 181));
        if (JSONObject.NULL.toString().equals(reflectArg.valueString)) {
            reflectArg.valueString = "";
        }
        reflectArg.elementType = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 107));
        if (JSONObject.NULL.toString().equals(reflectArg.elementType)) {
            reflectArg.elementType = "";
        }
        // The list is replaced before the array is looked up, so earlier contents are dropped and
        // a missing array leaves an empty list.
        reflectArg.elementValues = new ArrayList();
        JSONArray optJSONArray =
                jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 135));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                reflectArg.elementValues.add((String) optJSONArray.opt(i));
            }
        }
        reflectArg.fieldName = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 145));
        if (JSONObject.NULL.toString().equals(reflectArg.fieldName)) {
            reflectArg.fieldName = "";
        }
        reflectArg.className = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 0));
        if (JSONObject.NULL.toString().equals(reflectArg.className)) {
            reflectArg.className = "";
        }
        // Same reset as elementValues: children from any earlier parse are discarded.
        reflectArg.children = new ArrayList();
        JSONArray optJSONArray2 =
                jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 165));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                ReflectTarget.ReflectArg reflectArg2 = new ReflectTarget.ReflectArg();
                // Each child object is filled by a fresh ReflectArg, so nesting recurses one level
                // per array element.
                reflectArg2.parseJson(optJSONArray2.optJSONObject(i2));
                reflectArg.children.add(reflectArg2);
            }
        }
    }

    private static JSONObject writeToJson(ReflectTarget.ReflectArg reflectArg, JSONObject jSONObject) {
        if (jSONObject == null) {
            // A null target makes the writer allocate and return a new object; otherwise keys are
            // added to the caller's object.
            jSONObject = new JSONObject();
        }
        String str = reflectArg.classType;
        // Null and empty strings are both skipped, so after a read, write and read again such a
        // field comes back as "".
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 166), reflectArg.classType);
        }
        String str2 = reflectArg.valueString;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 52), reflectArg.valueString);
        }
        String str3 = reflectArg.elementType;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 171), reflectArg.elementType);
        }
        // Unlike the string fields, this list is written with no empty check, and so is children
        // below.
        JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 143), reflectArg.elementValues);
        String str4 = reflectArg.fieldName;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 208), reflectArg.fieldName);
        }
        String str5 = reflectArg.className;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 195), reflectArg.className);
        }
        JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 190), reflectArg.children);
        return jSONObject;
    }
}
