/*
 * Flattens a JSONObject into one HashMap from composite string keys to values, so callers can look
 * up nested data by a single key. flattenJson must run before hasKey or getValue can return
 * anything. It walks the top-level keys and picks a branch by comparing each key with fixed
 * decoded names: one key holds an array of objects, one holds a JSON string that is parsed and
 * expanded further, other object values are expanded one level, and everything else is stored as
 * is. Composite keys join the parent key, decoded text pieces, child keys and, for arrays, the
 * element index.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import android.text.TextUtils;

import app.util.strings.codec.text.TextDecoder;
import app.util.text.helper.MiscHelper;
import com.codec.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFlattener {

    /**
     * Filled only by flattenJson and never cleared, so a second call overwrites matching keys and
     * keeps the rest.
     */
    private HashMap<String, Object> values = new HashMap<>();

    private JSONObject source;

    public JsonFlattener(JSONObject source) {
        this.source = source;
    }

    public boolean hasKey(String key) {

        return values.containsKey(key);
    }

    /**
     * Returns null when the key is absent; hasKey tells that apart from a key that is present.
     */
    public Object getValue(String key) {
        if (values.containsKey(key))
            return values.get(key);

        return null;
    }

    public void flattenJson() {
        // The source must be non-null; entries are added in the order that JSONObject.keys()
        // yields.
        Iterator<String> keys = source.keys();
        boolean b;
        while (keys.hasNext()) {
            String key = keys.next();
            Object obj = source.opt(key);
            b = TextUtils.equals(StringDecoder.decode(new byte[]{}, 239), key);
            if (b) {
                if (obj instanceof JSONArray) {
                    // Elements that are not objects are skipped because optJSONObject returns null
                    // for them. For element i, each field gets a key built from the top key, the
                    // index i (appended through MiscHelper) and the field name.
                    for (int i = 0; i < ((JSONArray) obj).length(); i++) {
                        JSONObject obj1 = ((JSONArray) obj).optJSONObject(i);
                        if (obj1 != null) {
                            Iterator<String> keys1 = obj1.keys();
                            while (keys1.hasNext()) {
                                String key1 = keys1.next();
                                Object obj2 = obj1.opt(key1);
                                StringBuilder builder = MiscHelper.newBuilder(key);
                                MiscHelper.appendDecodedIntQuiet(new byte[]{}, 140, builder, i);
                                values.put(builder.append(StringDecoder.decode(new byte[]{}, 212)).append(key1).toString(), obj2);
                            }
                        }
                    }
                }
            } else {
                // This key's value is used only when it is a String holding JSON, and other value
                // types for it are dropped. A parse failure is thrown before any entry is added
                // for this key, so the whole key is skipped and only logged.
                b = TextUtils.equals(StringDecoder.decode(new byte[]{}, 72), key);
                if (b) {
                    if (obj instanceof String) {
                        try {
                            JSONObject obj1 = new JSONObject((String) obj);
                            Iterator<String> keys1 = obj1.keys();
                            while (keys1.hasNext()) {
                                String key1 = keys1.next();
                                Object obj2 = obj1.opt(key1);
                                // Arrays are spread element by element, with the index after the
                                // child key, unless the child key is one of the two excluded
                                // names. Arrays under those names fall to the final else and are
                                // stored whole.
                                if (obj2 instanceof JSONArray && !TextUtils.equals(key1, StringDecoder.decode(new byte[]{}, 40)) && !TextUtils.equals(key1, TextDecoder.decode(new byte[]{}, 70))) {
                                    for (int i = 0; i < ((JSONArray) obj2).length(); i++) {
                                        values.put(key + TextDecoder.decode(new byte[]{}, 78) + key1 + StringDecoder.decode(new byte[]{}, 164) + i, ((JSONArray) obj2).opt(i));
                                    }
                                } else if (obj2 instanceof JSONObject && TextUtils.equals(key1, TextDecoder.decode(new byte[]{}, 173))) {
                                    Iterator<String> keys2 = ((JSONObject) obj2).keys();
                                    while (keys2.hasNext()) {
                                        String key2 = keys2.next();
                                        Object obj3 = ((JSONObject) obj2).opt(key2);
                                        values.put(key + StringDecoder.decode(new byte[]{}, 13) + key1 + TextDecoder.decode(new byte[]{}, 34) + key2, obj3);
                                    }
                                } else if (obj2 instanceof JSONObject && TextUtils.equals(key1, TextDecoder.decode(new byte[]{}, 149))) {
                                    // Another specific object-valued child is expanded two levels
                                    // by flattenNestedObject.
                                    flattenNestedObject(key, key1, obj2);
                                } else {
                                    values.put(key + TextDecoder.decode(new byte[]{}, 24) + key1, obj2);
                                }
                            }
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    }
                } else {
                    // Any other object value is expanded exactly one level; deeper objects stay as
                    // JSONObject values.
                    if (obj instanceof JSONObject) {
                        if (obj != null) {
                            JSONObject obj1 = (JSONObject) obj;
                            Iterator<String> keys1 = obj1.keys();
                            while (keys1.hasNext()) {
                                String key1 = keys1.next();
                                Object obj2 = obj1.opt(key1);
                                values.put(MiscHelper.newBuilder(key).append(TextDecoder.decode(new byte[]{}, 161)).append(key1).toString(), obj2);
                            }
                        }

                    } else {
                        // Scalars, arrays and JSONObject.NULL are stored under the original key
                        // unchanged.
                        values.put(key, obj);
                        if (obj instanceof String) {
                            values.put(key, obj);
                        }
                    }
                }
            }
        }
    }


    /**
     * Expands one named child object of parentKey. The value must be a JSONObject, since the cast
     * throws otherwise, and the caller checks this before calling. One specific array field has
     * each element's fields keyed by parentKey, key, nestedKey, element index and field name.
     * Every other field is keyed by parentKey, key and nestedKey.
     */
    private void flattenNestedObject(String parentKey, String key, Object value) {
        JSONObject nestedObj = (JSONObject) value;
        Iterator<String> nestedKeys = nestedObj.keys();

        while (nestedKeys.hasNext()) {
            String nestedKey = nestedKeys.next();
            Object nestedValue = nestedObj.opt(nestedKey);

            if (nestedValue instanceof JSONArray && TextUtils.equals(nestedKey, TextDecoder.decode(new byte[]{}, 53))) {
                JSONArray nestedArray = (JSONArray) nestedValue;
                for (int i = 0; i < nestedArray.length(); i++) {
                    JSONObject nestedObject = nestedArray.optJSONObject(i);
                    Iterator<String> nestedArrayKeys = nestedObject.keys();
                    while (nestedArrayKeys.hasNext()) {
                        String nestedArrayKey = nestedArrayKeys.next();
                        Object nestedObjectValue = nestedObject.opt(nestedArrayKey);
                        StringBuilder builder = MiscHelper.newBuilder(parentKey);
                        MiscHelper.appendDecodedTextVoid(new byte[]{}, 119, builder, key);
                        MiscHelper.appendDecodedTextQuiet(new byte[]{100}, 61, builder, nestedKey);
                        MiscHelper.appendDecodedIntQuiet(new byte[]{}, 182, builder, i);
                        values.put(builder.append(TextDecoder.decode(new byte[]{}, 84)).append(nestedArrayKey).toString(), nestedObjectValue);
                    }
                }
            } else {
                StringBuilder builder = MiscHelper.newBuilder(parentKey);
                MiscHelper.appendDecodedTextVoid(new byte[]{}, 137, builder, key);
                values.put(builder.append(TextDecoder.decode(new byte[]{}, 215)).append(nestedKey).toString(), nestedValue);
            }
        }

    }
}
