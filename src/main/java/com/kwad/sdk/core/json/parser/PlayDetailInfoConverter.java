/*
 * Converts a PlayDetailInfo to and from a JSONObject. The model carries one int type plus six
 * nested sub-models: web card, top toolbar, action bar, patch ad, common and draw ad. Parsing
 * builds each sub-model fresh and lets it read its own child object, while writing hands each
 * sub-model back to JsonUtils.putJsonModel. The public JsonParser2 methods only cast and delegate,
 * so a model of another class fails with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import encoded.strings.runtime.keys.decode.KeyDecoder;

import org.json.JSONObject;

public final class PlayDetailInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parsePlayDetailInfo((AdStyleInfo.PlayDetailInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writePlayDetailInfo((AdStyleInfo.PlayDetailInfo) model, jsonObject);
    }

    /**
     * A null object returns before anything is touched. Otherwise every field is reassigned, so
     * calling this twice on the same model keeps only the second input.
     */
    private static void parsePlayDetailInfo(AdStyleInfo.PlayDetailInfo playDetailInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric value, which is the same number the writer
        // treats as unset.
        playDetailInfo.type = jsonObject.optInt(KeyDecoder.decode(new byte[]{}, 77));
        // Each sub-model is attached to the parent before it parses, so the parent already holds
        // the instance if that sub-model's parseJson throws part way through.
        AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo = new AdStyleInfo.PlayDetailInfo.DetailWebCardInfo();
        playDetailInfo.detailWebCardInfo = detailWebCardInfo;
        // When the key is missing or does not hold an object, optJSONObject returns null, and that
        // null is what the sub-model receives.
        detailWebCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 222)));
        AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo = new AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo();
        playDetailInfo.detailTopToolBarInfo = detailTopToolBarInfo;
        detailTopToolBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 99)));
        AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo = new AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        playDetailInfo.actionBarInfo = actionBarInfo;
        actionBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 72)));
        AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo = new AdStyleInfo.PlayDetailInfo.PatchAdInfo();
        playDetailInfo.patchAdInfo = patchAdInfo;
        patchAdInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 117)));
        AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo = new AdStyleInfo.PlayDetailInfo.DetailCommonInfo();
        playDetailInfo.detailCommonInfo = detailCommonInfo;
        detailCommonInfo.parseJson(jsonObject.optJSONObject(KeyDecoder.decode(new byte[]{}, 216)));
        AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo = new AdStyleInfo.PlayDetailInfo.DrawAdInfo();
        playDetailInfo.drawAdInfo = drawAdInfo;
        drawAdInfo.parseJson(jsonObject.optJSONObject(KeyDecoder.decode(new byte[]{}, 94)));
    }

    /**
     * Writes into the caller's object when one is given, so the returned reference is that same
     * object. Only a null argument causes a new object to be created.
     */
    private static JSONObject writePlayDetailInfo(AdStyleInfo.PlayDetailInfo playDetailInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int type = playDetailInfo.type;
        // A type of 0 is not written, so a model parsed from input without that key produces
        // output without it.
        if (type != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[]{}, 52), type);
        }
        // All six sub-models go to putJsonModel with no null check in this method, in the same
        // order they are parsed.
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 39), playDetailInfo.detailWebCardInfo);
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 89), playDetailInfo.detailTopToolBarInfo);
        JsonUtils.putJsonModel(jsonObject, KeyDecoder.decode(new byte[]{}, 38), playDetailInfo.actionBarInfo);
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 113), playDetailInfo.patchAdInfo);
        JsonUtils.putJsonModel(jsonObject, KeyDecoder.decode(new byte[]{}, 70), playDetailInfo.detailCommonInfo);
        JsonUtils.putJsonModel(jsonObject, KeyDecoder.decode(new byte[]{}, 104), playDetailInfo.drawAdInfo);
        return jsonObject;
    }
}
