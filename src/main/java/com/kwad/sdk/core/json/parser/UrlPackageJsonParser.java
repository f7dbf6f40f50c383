/*
 * Maps the page number and identity string of URLPackage to and from JSON through JsonParser2.
 * Reading uses optInt and optString, and a JSON null identity becomes "". Writing skips a page of
 * 0 and a null or empty identity, and adds keys to the given object or to a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * URL参数配置
 */
public final class UrlPackageJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseUrlPackage((URLPackage) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildUrlPackageJson((URLPackage) jsonModel, jsonObject);
    }

    private static void parseUrlPackage(URLPackage urlPackage, JSONObject jsonObject) {
        // A null object leaves page and identity unchanged.
        if (jsonObject == null) {
            return;
        }
        urlPackage.page = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 18));
        urlPackage.identity = jsonObject.optString(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 121));
        // optString yields the text "null" for a JSON null; this compare turns that into an empty
        // identity.
        if (JSONObject.NULL.toString().equals(urlPackage.identity)) {
            urlPackage.identity = "";
        }
    }

    private static JSONObject buildUrlPackageJson(URLPackage urlPackage, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A page of 0 is treated as unset and not written; negative numbers are written.
        if (urlPackage.page != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 126), urlPackage.page);
        }
        String str = urlPackage.identity;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 255), urlPackage.identity);
        }
        return jsonObject;
    }
}
