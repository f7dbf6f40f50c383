/*
 * Converts an HttpDnsInfo.IpInfo model, which holds an address string and an integer weight, to
 * and from a JSONObject. The JsonParser2 methods cast the generic JsonModel and pass it to private
 * static helpers. Reading resets both fields from the object. Writing emits only the values that
 * differ from their defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textguard.strings.cipher.StringDecryptor;

import textguard.runtime.strings.codec.support.StringDecoder;

import org.json.JSONObject;

public final class HttpDnsIpInfoAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any JsonModel that is not an HttpDnsInfo.IpInfo makes this cast throw
        // ClassCastException.
        fromJson((HttpDnsInfo.IpInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((HttpDnsInfo.IpInfo) jsonModel, jSONObject);
    }

    private static void fromJson(HttpDnsInfo.IpInfo ipInfo, JSONObject jSONObject) {
        // A null object leaves the model untouched rather than resetting its fields.
        if (jSONObject == null) {
            return;
        }
        ipInfo.ip = jSONObject.optString(StringDecoder.decode(new byte[0], 134));
        // optString turns a JSON null into the text "null"; store an empty string instead
        if (JSONObject.NULL.toString().equals(ipInfo.ip)) {
            ipInfo.ip = "";
        }
        // An absent or non-numeric weight reads as 0, which toJson treats as unset and leaves out.
        ipInfo.weight = jSONObject.optInt(StringDecryptor.decode(new byte[0], 215));
    }

    private static JSONObject toJson(HttpDnsInfo.IpInfo ipInfo, JSONObject jSONObject) {
        // When the target is null a fresh object is created. Otherwise the caller's object is
        // filled in place and returned, and any keys it already had are kept.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // An address stored as "" after a JSON null is skipped here, so it is not written back.
        if (!(ipInfo.ip == null || ipInfo.ip.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 182), ipInfo.ip);
        }
        if (ipInfo.weight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 213), ipInfo.weight);
        }
        return jSONObject;
    }
}
