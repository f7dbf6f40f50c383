/*
 * Maps the single boolean flag of an activity middle-page info model to and from a JSON object.
 * parseJson and toJson cast the generic model and hand it to private static helpers that do the
 * field work.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class ActivityMiddlePageInfoJsonParser
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.ActivityMiddlePageInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.ActivityMiddlePageInfo) model, json);
    }

    /**
     * Null JSON leaves the model untouched; a missing key reads as false because optBoolean falls
     * back to false.
     */
    private static void readFields(AdMatrixInfo.ActivityMiddlePageInfo paramActivityMiddlePageInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        paramActivityMiddlePageInfo.showHeaderBar = json.optBoolean(StringCipher.decode(new byte[]{}, 7));
    }

    private static JSONObject writeFields(AdMatrixInfo.ActivityMiddlePageInfo paramActivityMiddlePageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written, so a false flag is left out of the object and reads back as false.
        if (paramActivityMiddlePageInfo.showHeaderBar) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 26), paramActivityMiddlePageInfo.showHeaderBar);
        }
        return json;
    }
}
