/*
 * Converts a JavaBackTraceElement, which holds a declaring-class string and three boolean flags,
 * to and from a JSONObject. The JsonParser2 methods cast the generic model and pass it to private
 * static helpers. Reading overwrites all four fields. Writing includes the string only when it is
 * non-empty and each flag only when it is true. As a result, a parsed-then-written element with
 * all-false flags yields just the class entry, or an empty object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.message.JavaBackTraceElement;
import com.kwad.sdk.utils.JsonUtils;
import com.textguard.strings.cipher.StringDecryptor;

import textguard.runtime.strings.codec.support.StringDecoder;

import org.json.JSONObject;

public final class JavaBackTraceElementAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any JsonModel that is not a JavaBackTraceElement makes this cast throw
        // ClassCastException.
        fromJson((JavaBackTraceElement) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((JavaBackTraceElement) jsonModel, jSONObject);
    }

    private static void fromJson(JavaBackTraceElement javaBackTraceElement, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        javaBackTraceElement.mDeclaringClass = jSONObject.optString(StringDecoder.decode(new byte[0], 243));
        // optString turns a JSON null into the text "null"; store an empty string instead
        if (JSONObject.NULL.toString().equals(javaBackTraceElement.mDeclaringClass)) {
            javaBackTraceElement.mDeclaringClass = "";
        }
        // optBoolean returns false for a missing key or a value it cannot read as a boolean. It
        // accepts the strings "true" and "false" as well as JSON booleans.
        javaBackTraceElement.mIsTitle = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 2));
        javaBackTraceElement.mIsCausedBy = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 142));
        javaBackTraceElement.mIsNative = jSONObject.optBoolean(StringDecryptor.decode(new byte[0], 181));
    }

    private static JSONObject toJson(JavaBackTraceElement javaBackTraceElement, JSONObject jSONObject) {
        // A null target is replaced by a new object. Otherwise the caller's object is filled and
        // returned, with its other keys left as they were.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(javaBackTraceElement.mDeclaringClass == null || javaBackTraceElement.mDeclaringClass.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 1), javaBackTraceElement.mDeclaringClass);
        }
        // Flags are written only when true. Absent entries read back as false through optBoolean,
        // so the flag values survive a round trip.
        if (javaBackTraceElement.mIsTitle) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 46), javaBackTraceElement.mIsTitle);
        }
        if (javaBackTraceElement.mIsCausedBy) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 224), javaBackTraceElement.mIsCausedBy);
        }
        if (javaBackTraceElement.mIsNative) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 153), javaBackTraceElement.mIsNative);
        }
        return jSONObject;
    }
}
