/*
 * Copies a PageConfig's text fields and three long amounts to and from a JSONObject, using the
 * same cast-and-delegate pattern as the other parsers. writeFields emits only non-default values,
 * while readFields overwrites all five fields from json and uses 0 or "" for keys that are absent.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.page.model.PageConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.secondary.SecondaryStringDecoder;

import stringguard.runtime.core.decode.primary.PrimaryStringDecoder;

import org.json.JSONObject;

public final class PageConfigParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((PageConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((PageConfig) jsonModel, json);
    }

    /**
     * A null json gets a fresh JSONObject; otherwise the caller's object is extended and returned.
     */
    private static JSONObject writeFields(PageConfig pageConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String mainText = pageConfig.mainText;
        if (!(mainText == null || mainText.equals(""))) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 247), pageConfig.mainText);
        }
        long firstAmount = pageConfig.firstAmount;
        // The amounts are longs, so a value beyond the int range, such as 3000000000, is stored
        // without truncation. Zero is skipped as unset.
        if (firstAmount != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 170), firstAmount);
        }
        long secondAmount = pageConfig.secondAmount;
        if (secondAmount != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 139), secondAmount);
        }
        long thirdAmount = pageConfig.thirdAmount;
        if (thirdAmount != 0) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 136), thirdAmount);
        }
        String extraText = pageConfig.extraText;
        if (!(extraText == null || extraText.equals(""))) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 81), pageConfig.extraText);
        }
        return json;
    }

    private static void readFields(PageConfig pageConfig, JSONObject json) {
        if (json != null) {
            pageConfig.mainText = json.optString(PrimaryStringDecoder.decode(new byte[]{}, 205));
            // optString reports a JSON null as "null", and this turns it back into "".
            if (JSONObject.NULL.toString().equals(pageConfig.mainText)) {
                pageConfig.mainText = "";
            }
            // optLong returns 0 for a missing or non-numeric value, which matches the 0 that
            // writeFields leaves out.
            pageConfig.firstAmount = json.optLong(PrimaryStringDecoder.decode(new byte[]{}, 23));
            pageConfig.secondAmount = json.optLong(SecondaryStringDecoder.decode(new byte[]{}, 95));
            pageConfig.thirdAmount = json.optLong(PrimaryStringDecoder.decode(new byte[]{}, 196));
            pageConfig.extraText = json.optString(PrimaryStringDecoder.decode(new byte[]{}, 249));
            if (JSONObject.NULL.toString().equals(pageConfig.extraText)) {
                pageConfig.extraText = "";
            }
        }
    }

    public PageConfigParser() {
    }
}
