/*
 * Maps WebViewLoadMsg to and from JSON: a url, an int state and three strings for interval,
 * failure reason and cost time. parseJson and toJson cast the generic model and delegate to typed
 * helpers keyed by decoded strings. Reading sets missing strings to "" and a missing state to 0.
 * Writing omits those same defaults, leaving their keys out of the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcodec.runtime.util.StringDecoder;

import textguard.runtime.codec.support.impl.AltStringDecoder;

import org.json.JSONObject;

public final class WebViewLoadMsgJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((WebViewLoadMsg) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((WebViewLoadMsg) jsonModel, jsonObject);
    }

    private static void fromJson(WebViewLoadMsg webViewLoadMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webViewLoadMsg.url = jsonObject.optString(StringDecoder.decode(new byte[]{}, 134));
        // A JSON null read by optString arrives as "null" and is reset to "", as for each string
        // field that follows.
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.url)) {
            webViewLoadMsg.url = "";
        }
        // optInt yields 0 for a missing or non-numeric state, the same value that toJson treats as
        // unset.
        webViewLoadMsg.state = jsonObject.optInt(AltStringDecoder.decode(new byte[]{}, 55));
        webViewLoadMsg.interval = jsonObject.optString(AltStringDecoder.decode(new byte[]{}, 70));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.interval)) {
            webViewLoadMsg.interval = "";
        }
        webViewLoadMsg.failReason = jsonObject.optString(StringDecoder.decode(new byte[]{}, 172));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.failReason)) {
            webViewLoadMsg.failReason = "";
        }
        // costTime and interval are kept as strings, not numbers, so they pass through without
        // parsing or range checks.
        webViewLoadMsg.costTime = jsonObject.optString(StringDecoder.decode(new byte[]{}, 139));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.costTime)) {
            webViewLoadMsg.costTime = "";
        }
    }

    private static JSONObject toJson(WebViewLoadMsg webViewLoadMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A null target is replaced by a new JSONObject; otherwise the fields are added to the
            // caller's object, which is returned.
            jsonObject = new JSONObject();
        }
        String url = webViewLoadMsg.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 89), webViewLoadMsg.url);
        }
        int i = webViewLoadMsg.state;
        if (i != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 199), i);
        }
        String interval = webViewLoadMsg.interval;
        if (interval != null && !interval.equals("")) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 128), webViewLoadMsg.interval);
        }
        String failReason = webViewLoadMsg.failReason;
        if (failReason != null && !failReason.equals("")) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 56), webViewLoadMsg.failReason);
        }
        String costTime = webViewLoadMsg.costTime;
        if (costTime != null && !costTime.equals("")) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 43), webViewLoadMsg.costTime);
        }
        return jsonObject;
    }
}
