/*
 * Reads and writes the three int type codes of AdInfo.UnDownloadRegionConf through the shared
 * JsonParser2 contract. Each code is written only when it is non-zero. Reading assigns all three
 * from optInt, so absent keys become 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.secondary.SecondaryStringDecoder;

import stringguard.runtime.core.decode.primary.PrimaryStringDecoder;

import org.json.JSONObject;

public final class UnDownloadRegionConfParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the model is not an UnDownloadRegionConf.
        readFields((AdInfo.UnDownloadRegionConf) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdInfo.UnDownloadRegionConf) jsonModel, json);
    }

    /**
     * Returns the passed json with keys added, or a new JSONObject when none was given. A conf
     * with all three codes at 0 produces an empty object.
     */
    private static JSONObject writeFields(AdInfo.UnDownloadRegionConf unDownloadRegionConf, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int materialJumpType = unDownloadRegionConf.materialJumpType;
        if (materialJumpType != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 37), materialJumpType);
        }
        int actionBarType = unDownloadRegionConf.actionBarType;
        if (actionBarType != 0) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 88), actionBarType);
        }
        int describeBarType = unDownloadRegionConf.describeBarType;
        if (describeBarType != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 71), describeBarType);
        }
        return json;
    }

    private static void readFields(AdInfo.UnDownloadRegionConf unDownloadRegionConf, JSONObject json) {
        if (json != null) {
            // A null json skips all three assignments and leaves the previous values in place.
            // Otherwise each missing or non-numeric value becomes 0.
            unDownloadRegionConf.materialJumpType = json.optInt(PrimaryStringDecoder.decode(new byte[]{}, 163));
            unDownloadRegionConf.actionBarType = json.optInt(PrimaryStringDecoder.decode(new byte[]{}, 228));
            unDownloadRegionConf.describeBarType = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 102));
        }
    }

    public UnDownloadRegionConfParser() {
    }
}
