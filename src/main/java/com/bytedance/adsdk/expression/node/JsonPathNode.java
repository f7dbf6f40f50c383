/*
 * Resolves a path string against a JSON object taken from the context map under a fixed key. The
 * path is split into segments, and lookupSegment walks them recursively, descending one JSON
 * object per segment. A three-segment path therefore makes up to three nested lookups. A
 * JSONObject.NULL found at the end is turned into Java null.
 */
package com.bytedance.adsdk.expression.node;

import android.text.TextUtils;

import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.type.ValueType;
import com.bytedance.adsdk.expression.parser.type.ValueTypes;
import com.bytedance.sdk.component.utils.LogUtils;
import com.text.codec.runtime.CharDecoder;

import java.util.Map;

import strings.codec.builder.core.BuilderDecoder;
import strings.codec.plain.core.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPathNode implements Expression {
    private final String path;

    public JsonPathNode(String path) {
        this.path = path;
    }

    @Override
    public String toExpressionString() {
        return path;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(CharDecoder.decode(new byte[]{}, 200)).append(path);
        return BuilderDecoder.appendAndClose(new byte[]{}, 224, builder);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> additionalPropertyObj) {
        // An absent or empty context yields null before any lookup happens.
        if (additionalPropertyObj == null || additionalPropertyObj.size() <= 0) {
            return null;
        }
        Object obj = lookup(path, additionalPropertyObj.get(CharDecoder.decode(new byte[]{}, 113)));
        return obj == JSONObject.NULL ? null : obj;
    }

    @Override
    public ValueType getResultType() {
        return ValueTypes.PATH;
    }

    public Object lookup(String key, JSONObject jsonObject) {
        if (TextUtils.isEmpty(key)) return null;
        // An empty or null path gives null. Otherwise the path is split on the separator from
        // StringDecoder, and the walk starts at segment 0.
        String[] path = key.split(StringDecoder.decode(new byte[]{}, 123));
        return lookupSegment(path, 0, jsonObject);
    }

    private Object lookupSegment(String[] path, int index, JSONObject jsonObject) {
        if (path == null || path.length <= 0 || index >= path.length
                || jsonObject == null) {
            return null;
        }

        Object cur = null;
        String segment = path[index];
        int left = segment.indexOf(StringDecoder.decode(new byte[]{}, 255));
        int right = segment.indexOf(CharDecoder.decode(new byte[]{}, 155));
        // A segment without both markers, or with the closing marker before the opening one, is
        // used whole as a key. Otherwise the text before the opening marker names an array, and
        // the text between the markers must parse as an int. For example, a segment made of
        // "items", the opening marker, "2" and the closing marker reads element 2 of the array
        // under "items".
        if (left < 0 || right < 0 || left > right) {
            cur = jsonObject.opt(segment);
        } else {
            String array = segment.substring(0, left);
            String indexStr = segment.substring(left + 1, right);
            int anInt;
            try {
                anInt = Integer.parseInt(indexStr);
            } catch (NumberFormatException e) {
                // A non-numeric index logs the exception and ends the whole walk with null. An
                // out-of-range index instead makes opt return null.
                LogUtils.logException(e);
                return null;
            }
            Object jArr = jsonObject.opt(array);
            // If the key does not hold a JSONArray, cur stays null, and the walk ends with null.
            if (jArr instanceof JSONArray) {
                JSONArray jSONArray = (JSONArray) jArr;
                cur = jSONArray.opt(anInt);
            }
        }

        // 判断是否是最后一级分割
        if (index == path.length - 1) {
            return cur;
        } else {
            // At an inner segment, a string value is parsed as JSON, so paths can reach into JSON
            // stored as text. If parsing fails, the raw string is returned instead of null. Any
            // other non-object value ends the walk with null.
            if (cur instanceof String) {
                try {
                    return lookupSegment(path, index + 1, new JSONObject((String) cur));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                    return cur;
                }
            } else if (cur instanceof JSONObject) {
                return lookupSegment(path, index + 1, (JSONObject) cur);
            }
        }
        return null;
    }

}
