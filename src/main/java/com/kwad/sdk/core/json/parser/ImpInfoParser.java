/*
 * Converts an impression-info request model to and from a JSONObject: numeric scene, position,
 * size, style and rate fields, several text fields, and a nested URLPackage. parseJson and toJson
 * cast the model and delegate to a private reader and writer. The reader fills every field from
 * opt accessors, so missing numbers become 0 and missing strings become the empty string. The
 * writer leaves out zero numbers and null or empty strings, which keeps both sides consistent for
 * default values.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import textguard.runtime.cipher.support.impl.TextDecoder;

import org.json.JSONObject;

public final class ImpInfoParser implements JsonParser2
{
	@Override
	public final void parseJson(JsonModel object, JSONObject serializedObject)
	{
        // A model of another type makes this cast throw ClassCastException.
        readImpInfo((com.kwad.components.core.request.model.ImpInfo)object, serializedObject);
    }

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject serializedObject)
	{
        return writeImpInfo((com.kwad.components.core.request.model.ImpInfo)object, serializedObject);
    }

	 private static void readImpInfo(com.kwad.components.core.request.model.ImpInfo info, JSONObject json)
	{
        // Returning early on null keeps all existing field values, including the current
        // urlPackage.
        if (json == null) return;
        // optLong yields 0 for a missing or non-numeric key and drops any fraction, so 12.7 reads
        // as 12; the int fields below behave the same way through optInt.
        info.pageScene = json.optLong(StringDecoder.decode(new byte[]{}, 56));
        info.subPageScene = json.optLong(TextDecoder.decode(new byte[]{}, 240));
        info.sdkExtraData = json.optString(TextDecoder.decode(new byte[]{}, 166));
        // optString turns an explicit JSON null into the text "null". Comparing with
        // JSONObject.NULL.toString() maps that back to an empty string, so a null value and a
        // missing key both read as "".
        if (JSONObject.NULL.toString().equals(info.sdkExtraData)) {
            info.sdkExtraData = "";
        }
        info.posId = json.optLong(StringDecoder.decode(new byte[]{}, 206));
        info.entryScene = json.optLong(StringDecoder.decode(new byte[]{}, 177));
        info.adNum = json.optInt(StringDecoder.decode(new byte[]{}, 167));
        info.action = json.optInt(StringDecoder.decode(new byte[]{}, 156));
        info.width = json.optInt(StringDecoder.decode(new byte[]{}, 64));
        info.height = json.optInt(StringDecoder.decode(new byte[]{}, 79));
        info.cpmBidFloor = json.optLong(StringDecoder.decode(new byte[]{}, 36));
        info.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, 230));
        // A new URLPackage replaces any previous one on every parse. It receives optJSONObject's
        // result, which is null when the key is missing or holds a non-object value.
        info.urlPackage = new URLPackage();
        info.urlPackage.parseJson(json.optJSONObject(TextDecoder.decode(new byte[]{}, 245)));
        info.promoteId = json.optString(StringDecoder.decode(new byte[]{}, 45));
        if (JSONObject.NULL.toString().equals(info.promoteId)) {
            info.promoteId = "";
        }
        info.comment = json.optString(TextDecoder.decode(new byte[]{}, 139));
        if (JSONObject.NULL.toString().equals(info.comment)) {
            info.comment = "";
        }
        info.backUrl = json.optString(StringDecoder.decode(new byte[]{}, 150));
        if (JSONObject.NULL.toString().equals(info.backUrl)) {
            info.backUrl = "";
        }
        info.userCommRateBuying = json.optLong(TextDecoder.decode(new byte[]{}, 144));
        info.userCommRateSharing = json.optLong(TextDecoder.decode(new byte[]{}, 253));
        info.screenOrientation = json.optInt(TextDecoder.decode(new byte[]{}, 139));
        info.extraData = json.optString(StringDecoder.decode(new byte[]{}, 164));
        if (JSONObject.NULL.toString().equals(info.extraData)) {
            info.extraData = "";
        }
    }

	private static JSONObject writeImpInfo(com.kwad.components.core.request.model.ImpInfo info, JSONObject json)
	{
        if (json == null) {
            // Passing an existing object merges these keys into it, while a null argument gets a
            // fresh object; either way that object is returned.
            json = new JSONObject();
        }

        if (info.pageScene != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 12), info.pageScene);
        }

        if (info.subPageScene != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 54), info.subPageScene);
        }

        // Strings are written only when non-null and non-empty, mirroring the reader, which turns
        // missing keys into "".
        if (info.sdkExtraData != null && !info.sdkExtraData.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 14), info.sdkExtraData);
        }

        // Numeric fields are omitted at 0, since the reader produces 0 for an absent key anyway.
        if (info.posId != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 196), info.posId);
        }

        if (info.entryScene != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 181), info.entryScene);
        }

        if (info.adNum != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 247), info.adNum);
        }

        if (info.action != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 94), info.action);
        }

        if (info.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 142), info.width);
        }

        if (info.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 159), info.height);
        }

        if (info.cpmBidFloor != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 87), info.cpmBidFloor);
        }

        if (info.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 201), info.adStyle);
        }

        // Unlike every other field, urlPackage is passed to putModel without a guard here, so any
        // null handling is left to that call.
        JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 234), info.urlPackage);
        if (info.promoteId != null && !info.promoteId.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 108), info.promoteId);
        }

        if (info.comment != null && !info.comment.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 27), info.comment);
        }

        if (info.backUrl != null && !info.backUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 230), info.backUrl);
        }

        if (info.userCommRateBuying != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 93), info.userCommRateBuying);
        }

        if (info.userCommRateSharing != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 26), info.userCommRateSharing);
        }

        if (info.screenOrientation != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 186), info.screenOrientation);
        }

        if (info.extraData != null && !info.extraData.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 60), info.extraData);
        }

        return json;
    }
}
