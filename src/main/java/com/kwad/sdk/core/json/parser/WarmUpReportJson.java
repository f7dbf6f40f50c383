/*
 * Converts a WarmUpReportMessage to and from JSON, covering a download status, a resource type and
 * key, a url, two item strings and a free-disk count. parseJson and toJson cast the generic model
 * and delegate to static helpers that read or write each field under a key produced by a decoder
 * call. Reading tolerates missing keys by falling back to zero or "". Writing skips zero numbers
 * and null or empty strings, except downloadStatus, which is always emitted.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.resourceCache.model.WarmUpReportMessage;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcodec.runtime.util.StringDecoder;

import textguard.runtime.codec.support.impl.AltStringDecoder;

import org.json.JSONObject;

public final class WarmUpReportJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((WarmUpReportMessage) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((WarmUpReportMessage) jsonModel, jsonObject);
    }

    private static void fromJson(WarmUpReportMessage warmUpReportMessage, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // When the key is missing, the fallback is the int parsed from another decoded string. new
        // Integer throws NumberFormatException if that text is not a decimal integer, so changing
        // that decoder argument can make parsing fail for every message.
        warmUpReportMessage.downloadStatus = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 207), new Integer(StringDecoder.decode(new byte[]{}, 30)).intValue());
        // Numeric fields read with optInt and optLong default to 0 when absent or not convertible,
        // and toJson then treats 0 as unset.
        warmUpReportMessage.resourceType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 24));
        warmUpReportMessage.resourceKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, 118));
        // optString returns "null" for a JSON null, so it is mapped to "" here and for each string
        // field below.
        if (JSONObject.NULL.toString().equals(warmUpReportMessage.resourceKey)) {
            warmUpReportMessage.resourceKey = "";
        }
        warmUpReportMessage.url = jsonObject.optString(StringDecoder.decode(new byte[]{}, 30));
        if (JSONObject.NULL.toString().equals(warmUpReportMessage.url)) {
            warmUpReportMessage.url = "";
        }
        warmUpReportMessage.localItems = jsonObject.optString(AltStringDecoder.decode(new byte[]{}, 203));
        if (JSONObject.NULL.toString().equals(warmUpReportMessage.localItems)) {
            warmUpReportMessage.localItems = "";
        }
        warmUpReportMessage.configItems = jsonObject.optString(AltStringDecoder.decode(new byte[]{}, 142));
        if (JSONObject.NULL.toString().equals(warmUpReportMessage.configItems)) {
            warmUpReportMessage.configItems = "";
        }
        warmUpReportMessage.freeDisk = jsonObject.optLong(AltStringDecoder.decode(new byte[]{}, 39));
    }

    private static JSONObject toJson(WarmUpReportMessage warmUpReportMessage, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Unlike every other field, downloadStatus is written even when it is zero, so the output
        // always carries it.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 170), warmUpReportMessage.downloadStatus);
        int i = warmUpReportMessage.resourceType;
        if (i != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 114), i);
        }
        String resourceKey = warmUpReportMessage.resourceKey;
        if (resourceKey != null && !resourceKey.equals("")) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 167), warmUpReportMessage.resourceKey);
        }
        String url = warmUpReportMessage.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 140), warmUpReportMessage.url);
        }
        String localItems = warmUpReportMessage.localItems;
        if (localItems != null && !localItems.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 124), warmUpReportMessage.localItems);
        }
        String configItems = warmUpReportMessage.configItems;
        if (configItems != null && !configItems.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 119), warmUpReportMessage.configItems);
        }
        long j = warmUpReportMessage.freeDisk;
        // A free-disk value of 0 is left out; optLong's default of 0 is what a reader would get
        // for the missing key.
        if (j != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 239), j);
        }
        return jsonObject;
    }
}
