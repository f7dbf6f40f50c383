/*
 * Copies a BaseEvent's report fields between the model and a JSON object: ids, template data,
 * error details and several int categories. parseJson and toJson cast the model to BaseEvent and
 * pass it to two private helpers that cover the same fields. Reading fills every field, falling
 * back to 0 or an empty string. Writing skips any field that is 0, null or empty, so those values
 * never show up as keys in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.BaseEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import shield.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

/**
 * The class has no fields, and all conversion happens in static helpers, so one instance can serve
 * any number of events.
 */
public final class CommercialReportInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseReportFields((BaseEvent) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return buildReportJson((BaseEvent) model, jsonObject);
    }

    /**
     * Returns without touching the model when the object is null. Missing numeric keys become 0
     * through optLong and optInt.
     */
    private static void parseReportFields(BaseEvent out, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        out.creativeId =
                jsonObject.optLong(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 218));
        out.llsid =
                jsonObject.optLong(StringDecoder.decode(new byte[]{
        }, 118));
        out.posId =
                jsonObject.optLong(StringDecoder.decode(new byte[]{
        }, 147));
        // When the key holds JSON null, optString returns the text "null", which is what
        // JSONObject.NULL.toString() gives. The check below turns that case into "", the same
        // result as a missing key.
        out.templateId =
                jsonObject.optString(StringDecoder.decode(new byte[]{
        }, 244));
        if (JSONObject.NULL.toString().equals(out.templateId)) {
            out.templateId = "";
        }
        out.templateVersion =
                jsonObject.optString(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 158));
        if (JSONObject.NULL.toString().equals(out.templateVersion)) {
            out.templateVersion = "";
        }
        out.tkPublishType =
                jsonObject.optInt(StringDecoder.decode(new byte[]{
        }, 102));
        out.errorCode =
                jsonObject.optInt(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 136));
        // errorMsg gets the same "null" to "" treatment as the template strings above.
        out.errorMsg =
                jsonObject.optString(StringDecoder.decode(new byte[]{
        }, 39));
        if (JSONObject.NULL.toString().equals(out.errorMsg)) {
            out.errorMsg = "";
        }
        out.campaignType =
                jsonObject.optInt(StringDecoder.decode(new byte[]{
        }, 156));
        out.ocpcActionType =
                jsonObject.optInt(StringDecoder.decode(new byte[]{
        }, 138));
        out.industryFirstLevelId =
                jsonObject.optInt(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 31));
        out.adOperationType =
                jsonObject.optInt(StringDecoder.decode(new byte[]{
        }, 44));
        out.webUriSourceType =
                jsonObject.optInt(StringDecoder.decode(new byte[]{
        }, 189));
    }

    /**
     * Adds keys to the given object, or to a new one when it is null, and returns it.
     */
    private static JSONObject buildReportJson(BaseEvent in, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (in.creativeId != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
            }, 54), in.creativeId);
        }
        if (in.llsid != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
            }, 251), in.llsid);
        }
        if (in.posId != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
            }, 109), in.posId);
        }
        // Null and "" both count as unset here. For example, an event parsed from a JSON null
        // template id ends up with "", and this step then writes no template id key at all.
        if (in.templateId != null && !in.templateId.equals("")) {
            JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
            }, 26), in.templateId);
        }
        if (in.templateVersion != null && !in.templateVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
            }, 110), in.templateVersion);
        }
        if (in.tkPublishType != 0) {
            JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
            }, 16), in.tkPublishType);
        }
        // An errorCode of 0 is left out of the output. A later parse of that output reads the same
        // 0 back through optInt, so the value survives the round trip.
        if (in.errorCode != 0) {
            JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
            }, 75), in.errorCode);
        }
        if (in.errorMsg != null && !in.errorMsg.equals("")) {
            JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
            }, 56), in.errorMsg);
        }
        if (in.campaignType != 0) {
            JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
            }, 51), in.campaignType);
        }
        if (in.ocpcActionType != 0) {
            JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
            }, 112), in.ocpcActionType);
        }
        if (in.industryFirstLevelId != 0) {
            JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
            }, 87), in.industryFirstLevelId);
        }
        if (in.adOperationType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
            }, 33), in.adOperationType);
        }
        if (in.webUriSourceType != 0) {
            JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
            }, 9), in.webUriSourceType);
        }
        return jsonObject;
    }

}
