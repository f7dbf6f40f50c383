/*
 * Maps a PatchEcInfo model to and from a JSONObject. The JsonParser2 pair parseJson and toJson
 * each cast the model and hand it to a private static helper. Reading fills nine string fields and
 * one int, turning a missing key into an empty string or zero. Writing emits only fields that are
 * non-empty or non-zero, so parsing and then writing drops blank fields instead of writing them as
 * empty values.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import encoded.strings.runtime.keys.decode.KeyDecoder;

import org.json.JSONObject;

public final class PatchEcInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        // The cast throws ClassCastException if the caller passes any other JsonModel type, since
        // this converter has no fallback.
        parsePatchEcInfo((AdStyleInfo.PlayDetailInfo.PatchEcInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        // The returned object is the caller's object filled in place, or a new object when null
        // was passed.
        return writePatchEcInfo((AdStyleInfo.PlayDetailInfo.PatchEcInfo) model, jsonObject);
    }

    /**
     * Overwrites every field of the given model from the object. A field whose key is absent
     * becomes an empty string or zero rather than keeping its previous value, because optString
     * and optInt return those defaults for a missing key.
     */
    private static void parsePatchEcInfo(AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo, JSONObject jsonObject) {
        // A null object leaves the model untouched, unlike a missing key, which resets the field.
        if (jsonObject == null) {
            return;
        }
        // optString returns the text "null" for JSON nulls; those are stored as empty strings
        patchEcInfo.strongStyleItemId = jsonObject.optString(KeyDecoder.decode(new byte[]{}, 164));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemId)) {
            patchEcInfo.strongStyleItemId = "";
        }
        patchEcInfo.strongStylePicUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 65));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStylePicUrl)) {
            patchEcInfo.strongStylePicUrl = "";
        }
        patchEcInfo.strongStyleItemUrl = jsonObject.optString(KeyDecoder.decode(new byte[]{}, 238));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemUrl)) {
            patchEcInfo.strongStyleItemUrl = "";
        }
        // A non-string value is stored in its string form, so a price sent as the JSON number 19.9
        // becomes the text "19.9". The field keeps no numeric type.
        patchEcInfo.strongStyleItemPrice = jsonObject.optString(StringDecoder.decode(new byte[]{}, 225));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleItemPrice)) {
            patchEcInfo.strongStyleItemPrice = "";
        }
        patchEcInfo.strongStylePriceAfterComm = jsonObject.optString(KeyDecoder.decode(new byte[]{}, 73));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStylePriceAfterComm)) {
            patchEcInfo.strongStylePriceAfterComm = "";
        }
        patchEcInfo.strongStyleUserCommAmountBuying = jsonObject.optString(KeyDecoder.decode(new byte[]{}, 96));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleUserCommAmountBuying)) {
            patchEcInfo.strongStyleUserCommAmountBuying = "";
        }
        patchEcInfo.strongStyleUserCommAmountSharing = jsonObject.optString(KeyDecoder.decode(new byte[]{}, 139));
        if (JSONObject.NULL.toString().equals(patchEcInfo.strongStyleUserCommAmountSharing)) {
            patchEcInfo.strongStyleUserCommAmountSharing = "";
        }
        patchEcInfo.nebulaKwaiLink = jsonObject.optString(StringDecoder.decode(new byte[]{}, 27));
        if (JSONObject.NULL.toString().equals(patchEcInfo.nebulaKwaiLink)) {
            patchEcInfo.nebulaKwaiLink = "";
        }
        patchEcInfo.linkCode = jsonObject.optString(KeyDecoder.decode(new byte[]{}, 86));
        if (JSONObject.NULL.toString().equals(patchEcInfo.linkCode)) {
            patchEcInfo.linkCode = "";
        }
        // optInt yields 0 both for a missing key and for a value it cannot read as a number, so a
        // 0 here cannot be told apart from absence. A value of 2.7 truncates to 2.
        patchEcInfo.platformTypeCode = jsonObject.optInt(KeyDecoder.decode(new byte[]{}, 195));
    }

    /**
     * Adds the model's fields to the given object, or to a new one when null is passed, and
     * returns that same object.
     */
    private static JSONObject writePatchEcInfo(AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String strongStyleItemId = patchEcInfo.strongStyleItemId;
        // Null and empty strings are both skipped. A value that arrived as a JSON null, and was
        // stored as empty during parsing, is therefore left out rather than written back.
        if (!(strongStyleItemId == null || strongStyleItemId.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 88), patchEcInfo.strongStyleItemId);
        }
        String strongStylePicUrl = patchEcInfo.strongStylePicUrl;
        if (!(strongStylePicUrl == null || strongStylePicUrl.equals(""))) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[]{}, 101), patchEcInfo.strongStylePicUrl);
        }
        String strongStyleItemUrl = patchEcInfo.strongStyleItemUrl;
        if (!(strongStyleItemUrl == null || strongStyleItemUrl.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 145), patchEcInfo.strongStyleItemUrl);
        }
        String strongStyleItemPrice = patchEcInfo.strongStyleItemPrice;
        if (!(strongStyleItemPrice == null || strongStyleItemPrice.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 242), patchEcInfo.strongStyleItemPrice);
        }
        String strongStylePriceAfterComm = patchEcInfo.strongStylePriceAfterComm;
        if (!(strongStylePriceAfterComm == null || strongStylePriceAfterComm.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 10), patchEcInfo.strongStylePriceAfterComm);
        }
        String strongStyleUserCommAmountBuying = patchEcInfo.strongStyleUserCommAmountBuying;
        if (!(strongStyleUserCommAmountBuying == null || strongStyleUserCommAmountBuying.equals(""))) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[]{}, 63), patchEcInfo.strongStyleUserCommAmountBuying);
        }
        String strongStyleUserCommAmountSharing = patchEcInfo.strongStyleUserCommAmountSharing;
        if (!(strongStyleUserCommAmountSharing == null || strongStyleUserCommAmountSharing.equals(""))) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[]{}, 115), patchEcInfo.strongStyleUserCommAmountSharing);
        }
        String nebulaKwaiLink = patchEcInfo.nebulaKwaiLink;
        if (!(nebulaKwaiLink == null || nebulaKwaiLink.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 123), patchEcInfo.nebulaKwaiLink);
        }
        String linkCode = patchEcInfo.linkCode;
        if (!(linkCode == null || linkCode.equals(""))) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[]{}, 130), patchEcInfo.linkCode);
        }
        int platformTypeCode = patchEcInfo.platformTypeCode;
        // Zero is treated as unset and not written, which matches optInt's result for a missing
        // key. A real value of 0 therefore does not survive a write.
        if (platformTypeCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 148), platformTypeCode);
        }
        return jsonObject;
    }
}
