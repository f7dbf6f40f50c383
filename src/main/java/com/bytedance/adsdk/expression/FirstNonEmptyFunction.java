/*
 * Returns the string form of the first argument that is neither empty nor equal to one decoded
 * marker text, or null when no argument qualifies or there are no arguments.
 */
package com.bytedance.adsdk.expression;

import android.text.TextUtils;

import com.textcodec.runtime.support.StringDecoder;

import org.json.JSONObject;

public class FirstNonEmptyFunction implements JsonFunction {
    @Override
    public Object evaluate(JSONObject root, Object[] params) {
        if (params == null || params.length <= 0) {
            return null;
        }

        for (int i = 0; i < params.length; i++) {
            // String.valueOf turns a null element into the text null, which is not empty and so
            // passes the isEmpty check.
            String functionName = String.valueOf(params[i]);
            if (!TextUtils.isEmpty(functionName) && !TextUtils.equals(functionName, StringDecoder.decode(new byte[]{}, 0))) {
                return functionName;
            }
        }

        return null;
    }
}
