/*
 * Maps a CachedResource to and from JSON for JsonParser2: a status, content encoding, content type
 * and charset, plus a nested WebResponseExtra. After the cast, parsing fills the flat fields using
 * optInt and optString defaults, clears "null" strings, and then builds a fresh WebResponseExtra
 * that parses its own sub-object. Writing emits the non-zero and non-empty flat fields and always
 * hands the nested extra to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.cache.model.CachedResource;
import com.kwad.sdk.core.webview.cache.model.WebResponseExtra;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcrypt.runtime.decode.StringDecoder;

import textguard.runtime.core.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class WebResponseJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFromJson((CachedResource) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((CachedResource) model, jSONObject);
    }

    private static void parseFromJson(CachedResource cachedResource, JSONObject jSONObject) {
        // With a null source nothing changes, including extra, which keeps whatever object it
        // referred to before.
        if (jSONObject != null) {
            // status defaults to 0 when absent, and toJson leaves out that same value.
            cachedResource.status = jSONObject.optInt(StringDecryptor.decrypt(new byte[0], 87));
            cachedResource.contentEncoding = jSONObject.optString(StringDecoder.decode(new byte[0], 58));
            if (JSONObject.NULL.toString().equals(cachedResource.contentEncoding)) {
                cachedResource.contentEncoding = "";
            }
            cachedResource.contentType = jSONObject.optString(StringDecryptor.decrypt(new byte[0], 222));
            if (JSONObject.NULL.toString().equals(cachedResource.contentType)) {
                cachedResource.contentType = "";
            }
            cachedResource.charset = jSONObject.optString(StringDecryptor.decrypt(new byte[0], 10));
            if (JSONObject.NULL.toString().equals(cachedResource.charset)) {
                cachedResource.charset = "";
            }
            // extra is replaced on every non-null parse, so an earlier extra object is dropped,
            // not updated.
            cachedResource.extra = new WebResponseExtra();
            // optJSONObject gives null when the key is missing or its value is not an object, and
            // that null goes straight to WebResponseExtra.parseJson.
            cachedResource.extra.parseJson(jSONObject.optJSONObject(StringDecryptor.decrypt(new byte[0], 191)));
        }
    }

    private static JSONObject toJson(CachedResource cachedResource, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A status of 0 is not written: a status of 200 appears in the output, while 0 does not.
        if (cachedResource.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 178), cachedResource.status);
        }
        if (!(cachedResource.contentEncoding == null || cachedResource.contentEncoding.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 122), cachedResource.contentEncoding);
        }
        if (!(cachedResource.contentType == null || cachedResource.contentType.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 16), cachedResource.contentType);
        }
        if (!(cachedResource.charset == null || cachedResource.charset.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 67), cachedResource.charset);
        }
        // Unlike the flat fields, this call has no guard here; how a null extra is handled is left
        // to JsonUtils.putModel.
        JsonUtils.putModel(jSONObject, StringDecryptor.decrypt(new byte[0], 125), cachedResource.extra);
        return jSONObject;
    }
}
