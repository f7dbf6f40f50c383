/*
 * Converts NativeAdMonitor.NativeReportMsg, an integer state plus containerType and containerName
 * strings, to and from a JSONObject. parseJson and toJson cast the model and delegate to static
 * helpers. Reading uses optInt and optString and normalizes JSON null to an empty string. Writing
 * drops 0, null and empty values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.nativead.monitor.NativeAdMonitor;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import com.stringguard.runtime.codec.KeyStringDecoder;

import stringguard.runtime.codec.internal.impl.StringDecoder;

import org.json.JSONObject;

public final class NativeReportMsgParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((NativeAdMonitor.NativeReportMsg) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((NativeAdMonitor.NativeReportMsg) model, json);
    }

    private static void readFields(NativeAdMonitor.NativeReportMsg nativeReportMsg, JSONObject json) {
        // Null input leaves all three fields unchanged.
        if (json == null) {
            return;
        }
        // A missing or non-numeric state reads as 0.
        nativeReportMsg.state = json.optInt(KeyStringDecoder.decode(new byte[]{}, 85));
        nativeReportMsg.containerType = json.optString(KeyStringDecoder.decode(new byte[]{}, 98));
        // optString renders a JSON null as the text "null", which is reset to "" here, so after
        // reading the model does not hold that literal; a missing key already yields "".
        if (JSONObject.NULL.toString().equals(nativeReportMsg.containerType)) {
            nativeReportMsg.containerType = "";
        }
        nativeReportMsg.containerName = json.optString(StringDecoder.decode(new byte[]{}, 29));
        if (JSONObject.NULL.toString().equals(nativeReportMsg.containerName)) {
            nativeReportMsg.containerName = "";
        }
    }

    private static JSONObject writeFields(NativeAdMonitor.NativeReportMsg nativeReportMsg, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int state = nativeReportMsg.state;
        // For example, state 3 with containerType "" and containerName "x" writes the state and
        // name entries but not the type.
        if (state != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 110), state);
        }
        String containerType = nativeReportMsg.containerType;
        if (containerType != null && !containerType.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 252), nativeReportMsg.containerType);
        }
        String containerName = nativeReportMsg.containerName;
        if (containerName != null && !containerName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 16), nativeReportMsg.containerName);
        }
        return json;
    }
}
