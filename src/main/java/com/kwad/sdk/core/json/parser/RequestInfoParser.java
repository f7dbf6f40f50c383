/*
 * Converts GetDataHandler.GetDataParams, three string fields, to and from a JSONObject.
 * fillFromJson reads each field with optString and maps the text of a JSON null to an empty
 * string. buildJson writes back only strings that are non-null and non-empty, so both sides treat
 * empty and absent alike.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.handler.GetDataHandler;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import textguard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class RequestInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((GetDataHandler.GetDataParams)jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return buildJson((GetDataHandler.GetDataParams)paramJsonModel, paramJSONObject);
    }

    /**
     * Leaves the params untouched on a null object. Each field is read and cleaned in turn, so a
     * missing key yields an empty string rather than null.
     */
    private static void fillFromJson(GetDataHandler.GetDataParams GetDataParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        GetDataParams.url = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 254));
        if (JSONObject.NULL.toString().equals(GetDataParams.url))
            GetDataParams.url = "";
        GetDataParams.method = jSONObject.optString(TextDecoder.decodeText(new byte[]{}, 227));
        if (JSONObject.NULL.toString().equals(GetDataParams.method))
            GetDataParams.method = "";
        GetDataParams.params = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 92));
        if (JSONObject.NULL.toString().equals(GetDataParams.params))
            GetDataParams.params = "";
    }

    /**
     * Writes into the given object when there is one and returns it, so a caller can merge these
     * fields with others. An empty field adds no key.
     */
    private static JSONObject buildJson(GetDataHandler.GetDataParams GetDataParams, JSONObject jSONObject) {
        if (jSONObject == null)
            jSONObject = new JSONObject();
        if (GetDataParams.url != null && !GetDataParams.url.equals(""))
            JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 56), GetDataParams.url);
        if (GetDataParams.method != null && !GetDataParams.method.equals(""))
            JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 106), GetDataParams.method);
        if (GetDataParams.params != null && !GetDataParams.params.equals(""))
            JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 34), GetDataParams.params);
        return jSONObject;
    }
}
