/*
 * Converts the single int pageType of PageInfo to and from JSON, with parseJson and toJson casting
 * the model and delegating to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PageInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readPage((PageInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writePage((PageInfo) jsonModel, json);
    }

    private static void readPage(PageInfo pageInfo, JSONObject json) {
        if (json != null) {
            // optInt yields 0 when the key is absent or not numeric, overwriting any earlier
            // pageType.
            pageInfo.pageType = json.optInt(StringDecoder.decode(new byte[0], 191));
        }
    }

    private static JSONObject writePage(PageInfo pageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int pageType = pageInfo.pageType;
        // 0 is not written, so a default PageInfo produces an empty object, created here when json
        // is null.
        if (pageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 68), pageType);
        }
        return json;
    }
}
