/*
 * Maps the adStyle and templateType ints of a PageStyleInfo to and from a JSONObject. parseJson
 * and toJson cast the JsonModel to PageStyleInfo, so any other model type throws
 * ClassCastException, and then call the static reader or writer.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.page.style.PageStyleInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class PageStyleJsonParser implements JsonParser2 {

    private static void readFields(PageStyleInfo pageStyleInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both fields read as 0 when their key is absent, matching the zero values the writer
        // drops.
        pageStyleInfo.adStyle = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 99));
        pageStyleInfo.templateType = json.optInt(OO.oo0oOoOO(new byte[]{}, 181));
    }

    private static JSONObject writeFields(PageStyleInfo pageStyleInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Writing into a supplied object keeps any keys it already holds and returns that same
        // object.
        if (pageStyleInfo.adStyle != 0) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 14), pageStyleInfo.adStyle);
        }
        if (pageStyleInfo.templateType != 0) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 102), pageStyleInfo.templateType);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((PageStyleInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((PageStyleInfo) jsonModel, json);
    }
}
