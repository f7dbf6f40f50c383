/*
 * Maps an ActionBarInfo's three long timing fields to and from a JSON object. parseJson and toJson
 * cast the generic model and hand it to private static helpers. Reading sets each field from its
 * key. Writing adds only nonzero fields, so after a round trip a zero value and an absent key look
 * the same.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import shield.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class ActionBarInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseActionBarFields((AdStyleInfo.PlayDetailInfo.ActionBarInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return buildActionBarJson((AdStyleInfo.PlayDetailInfo.ActionBarInfo) model, jsonObject);
    }

    /**
     * A null object returns at once and leaves the model unchanged. Otherwise optLong gives 0 for
     * an absent or unparsable key, which overwrites whatever the field held before.
     */
    private static void parseActionBarFields(AdStyleInfo.PlayDetailInfo.ActionBarInfo out, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        out.translateBtnShowTime =
                jsonObject.optLong(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 4));
        out.lightBtnShowTime =
                jsonObject.optLong(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 154));
        out.cardShowTime =
                jsonObject.optLong(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 178));
    }

    /**
     * When the caller passes an object, keys go into it, its existing keys stay, and the same
     * object is returned. A null argument gets a new object instead.
     */
    private static JSONObject buildActionBarJson(AdStyleInfo.PlayDetailInfo.ActionBarInfo in, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (in.translateBtnShowTime != 0) {
            JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
            }, 213), in.translateBtnShowTime);
        }
        if (in.lightBtnShowTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
            }, 237), in.lightBtnShowTime);
        }
        if (in.cardShowTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
            }, 88), in.cardShowTime);
        }
        return jsonObject;
    }

}
