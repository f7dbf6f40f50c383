/*
 * Maps an AdInfo.ComplianceInfo to and from JSON through four int fields. The overridden parseJson
 * and toJson cast the generic JsonModel to ComplianceInfo and delegate to the private static
 * versions. Those read every field with optInt and write only the nonzero ones.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.decoder.StringDecoder;

import stringguard.runtime.codec.bytes.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class ComplianceInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((AdInfo.ComplianceInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((AdInfo.ComplianceInfo) model, jsonObject);
    }

    /**
     * On a non-null object every field is reassigned, so a key absent from the input resets that
     * field to 0 rather than keeping its earlier value.
     */
    private static void parseJson(AdInfo.ComplianceInfo complianceInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        complianceInfo.materialJumpType = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 121));
        complianceInfo.actionBarType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 78));
        complianceInfo.describeBarType = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 94));
        complianceInfo.titleBarTextSwitch = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 189));
    }

    /**
     * Each int is written only when nonzero. With all four at 0 the returned object gains no keys,
     * and a supplied object comes back as the same instance.
     */
    private static JSONObject toJson(AdInfo.ComplianceInfo complianceInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (complianceInfo.materialJumpType != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 252), complianceInfo.materialJumpType);
        }
        if (complianceInfo.actionBarType != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 41), complianceInfo.actionBarType);
        }
        if (complianceInfo.describeBarType != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 166), complianceInfo.describeBarType);
        }
        if (complianceInfo.titleBarTextSwitch != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 69), complianceInfo.titleBarTextSwitch);
        }
        return jsonObject;
    }
}
