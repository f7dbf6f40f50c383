/*
 * Converts an AdInfo.AdConversionInfo model to and from an org.json JSONObject through the
 * JsonParser2 interface. parseJson casts the model and copies each known key into its fields,
 * filling missing keys with zero, false, empty text or a parsed default. toJson walks the same
 * fields back out into a JSONObject. Every key name is produced at call time by StringTable.decode
 * or StringDecoder.decode rather than held as a literal. The two directions share no state, and
 * each call works only on the model and JSONObject passed in.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.codec.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import strings.encoded.table.lookup.decoder.StringTable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so all state lives in the model and JSONObject given to each call.
 */
public final class ConversionInfoJsonParser implements JsonParser2 {

	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		// The cast throws ClassCastException if any other JsonModel type is passed. The work is
		// done in the static helper so the same logic applies to every instance.
		applyConversionInfo((AdInfo.AdConversionInfo) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildConversionJson((AdInfo.AdConversionInfo) object, json);
	}

	/**
	 * A null json returns at once and leaves every field of target as it was. Otherwise every
	 * field below is overwritten, and absent keys give 0, false or empty text from the opt
	 * accessors.
	 */
	private static void applyConversionInfo(AdInfo.AdConversionInfo target, JSONObject json) {
		if (json == null) {
			return;
		}
		target.h5Url = json.optString(StringTable.decode(new byte[]{}, 31));
		// Text equal to the string form of JSONObject.NULL is treated as no value and replaced by
		// empty text. The same check follows each string field below, so a stored value of null
		// for this key ends as an empty h5Url.
		if (JSONObject.NULL.toString().equals(target.h5Url)) {
			target.h5Url = "";
		}

		target.h5Type = json.optInt(StringTable.decode(new byte[]{}, 165));
		target.deeplinkUrl = json.optString(StringDecoder.decode(new byte[]{}, 98));
		if (JSONObject.NULL.toString().equals(target.deeplinkUrl)) {
			target.deeplinkUrl = "";
		}
		// A new list replaces any earlier one on every call, so an absent or non-array entry
		// leaves an empty list rather than null. One DeeplinkItemInfo is appended per array slot,
		// so a three-element array gives a list of size three.
		target.deeplinkConf = new ArrayList();
		JSONArray deeplinkArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 110));
		if (deeplinkArray != null) {
			for (int i = 0; i < deeplinkArray.length(); ++i) {
				AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo = new AdInfo.AdConversionInfo.DeeplinkItemInfo();
				deeplinkItemInfo.parseJson(deeplinkArray.optJSONObject(i));
				target.deeplinkConf.add(deeplinkItemInfo);
			}
		}
		target.deeplinkExtra = json.optString(StringDecoder.decode(new byte[]{}, 74));
		if (JSONObject.NULL.toString().equals(target.deeplinkExtra)) {
			target.deeplinkExtra = "";
		}

		target.adExt = json.optString(StringDecoder.decode(new byte[]{}, 8));
		if (JSONObject.NULL.toString().equals(target.adExt)) {
			target.adExt = "";
		}

		target.appSecondConfirmationSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, 11));
		target.h5SecondConfirmationSwitch = json.optBoolean(StringTable.decode(new byte[]{}, 66));
		target.appDownloadUrl = json.optString(StringTable.decode(new byte[]{}, 141));
		if (JSONObject.NULL.toString().equals(target.appDownloadUrl)) {
			target.appDownloadUrl = "";
		}

		target.marketUrl = json.optString(StringDecoder.decode(new byte[]{}, 73));
		if (JSONObject.NULL.toString().equals(target.marketUrl)) {
			target.marketUrl = "";
		}

		target.supportThirdDownload = json.optInt(StringTable.decode(new byte[]{}, 9));
		// Default values are stored as encoded strings and parsed at runtime
		target.retryH5TimeStep = json.optInt(StringDecoder.decode(new byte[]{}, 203), new Integer(StringTable.decode(new byte[]{}, 151)).intValue());
		target.playableUrl = json.optString(StringTable.decode(new byte[]{}, 231));
		if (JSONObject.NULL.toString().equals(target.playableUrl)) {
			target.playableUrl = "";
		}

		// A fresh PlayableStyleInfo is always created and handed the nested object, which is null
		// when the key is absent or not an object. smallAppJumpInfo below follows the same
		// pattern.
		target.playableStyleInfo = new AdInfo.PlayableStyleInfo();
		target.playableStyleInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 136)));

		target.liveServiceToken = json.optString(StringTable.decode(new byte[]{}, 19));
		if (JSONObject.NULL.toString().equals(target.liveServiceToken)) {
			target.liveServiceToken = "";
		}

		target.liveVisitorId = json.optLong(StringDecoder.decode(new byte[]{}, 175));
		target.smallAppJumpInfo = new AdInfo.SmallAppJumpInfo();
		target.smallAppJumpInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 222)));

		target.webUriSourceType = json.optInt(StringTable.decode(new byte[]{}, 188));
		target.callbackUrl = json.optString(StringDecoder.decode(new byte[]{}, 7));
		if (JSONObject.NULL.toString().equals(target.callbackUrl)) {
			target.callbackUrl = "";
		}

		target.callbackUrlInfo = json.optString(StringDecoder.decode(new byte[]{}, 123));
		if (JSONObject.NULL.toString().equals(target.callbackUrlInfo)) {
			target.callbackUrlInfo = "";
		}

		target.blockCallbackIfSpam = json.optBoolean(StringTable.decode(new byte[]{}, 248));
		target.needDeeplinkReplaceAdapta = json.optBoolean(StringDecoder.decode(new byte[]{}, 64));
		target.interceptH5JumpAppMkt = json.optBoolean(StringTable.decode(new byte[]{}, 24));
		// The default argument is parsed from its decoded text on every call, even when the key is
		// present. new Integer throws NumberFormatException if that text is not an integer. The
		// same holds for the two limits below and for the Long default at the end.
		target.interceptH5JumpTimeOut = json.optInt(StringTable.decode(new byte[]{}, 25), new Integer(StringTable.decode(new byte[]{}, 136)).intValue());
		target.h5DeeplinkLimitedTimeMs = json.optInt(StringTable.decode(new byte[]{}, 50), new Integer(StringTable.decode(new byte[]{}, 209)).intValue());
		target.playableDeeplinkLimitedTimeMs = json.optInt(StringDecoder.decode(new byte[]{}, 71), new Integer(StringTable.decode(new byte[]{}, 89)).intValue());
		target.isSupportKeepPlaying = json.optBoolean(StringTable.decode(new byte[]{}, 144));
		target.keepPlayingBackOffTime = json.optLong(StringTable.decode(new byte[]{}, 173), new Long(StringTable.decode(new byte[]{}, 27)).longValue());
	}

	/**
	 * The parameter named json is the model being read, and result is the JSONObject being
	 * written. A null result starts a new object; otherwise keys are added to the caller's object.
	 */
	private static JSONObject buildConversionJson(AdInfo.AdConversionInfo json, JSONObject result) {
		if (result == null) {
			result = new JSONObject();
		}

		// Most fields are written only when they differ from the value an absent key parses to:
		// strings only when non-null and non-empty, ints and longs only when non-zero, and
		// booleans only when true. For example, h5Type 0 is left out while h5Type 3 is written.
		if (json.h5Url != null && !json.h5Url.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 129), json.h5Url);
		}

		if (json.h5Type != 0) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 121), json.h5Type);
		}

		if (json.deeplinkUrl != null && !json.deeplinkUrl.equals("")) {
			JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 48), json.deeplinkUrl);
		}

		// deeplinkConf goes to putValue with no empty or null check, unlike the guarded fields
		// around it.
		JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 233), json.deeplinkConf);
		if (json.deeplinkExtra != null && !json.deeplinkExtra.equals("")) {
			JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 86), json.deeplinkExtra);
		}

		if (json.adExt != null && !json.adExt.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 129), json.adExt);
		}

		if (json.appSecondConfirmationSwitch) {
			JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 1), json.appSecondConfirmationSwitch);
		}

		if (json.h5SecondConfirmationSwitch) {
			JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 244), json.h5SecondConfirmationSwitch);
		}

		if (json.appDownloadUrl != null && !json.appDownloadUrl.equals("")) {
			JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 90), json.appDownloadUrl);
		}

		if (json.marketUrl != null && !json.marketUrl.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 233), json.marketUrl);
		}

		if (json.supportThirdDownload != 0) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 124), json.supportThirdDownload);
		}

		// Written without a zero check, so a value of 0 still appears in the output. The same
		// holds for interceptH5JumpTimeOut, h5DeeplinkLimitedTimeMs, playableDeeplinkLimitedTimeMs
		// and keepPlayingBackOffTime further down.
		JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 195), json.retryH5TimeStep);
		if (json.playableUrl != null && !json.playableUrl.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 68), json.playableUrl);
		}

		// putModel receives the child model reference with no null check. The same applies to
		// smallAppJumpInfo below.
		JsonUtils.putModel(result, StringTable.decode(new byte[]{}, 5), json.playableStyleInfo);
		if (json.liveServiceToken != null && !json.liveServiceToken.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 16), json.liveServiceToken);
		}

		if (json.liveVisitorId != 0L) {
			JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 204), json.liveVisitorId);
		}

		JsonUtils.putModel(result, StringTable.decode(new byte[]{}, 231), json.smallAppJumpInfo);
		if (json.webUriSourceType != 0) {
			JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 219), json.webUriSourceType);
		}

		if (json.callbackUrl != null && !json.callbackUrl.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 50), json.callbackUrl);
		}

		if (json.callbackUrlInfo != null && !json.callbackUrlInfo.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 86), json.callbackUrlInfo);
		}

		if (json.blockCallbackIfSpam) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 172), json.blockCallbackIfSpam);
		}

		if (json.needDeeplinkReplaceAdapta) {
			JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 175), json.needDeeplinkReplaceAdapta);
		}

		if (json.interceptH5JumpAppMkt) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 248), json.interceptH5JumpAppMkt);
		}

		JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 133), json.interceptH5JumpTimeOut);
		JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 72), json.h5DeeplinkLimitedTimeMs);
		JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 130), json.playableDeeplinkLimitedTimeMs);
		if (json.isSupportKeepPlaying) {
			JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 7), json.isSupportKeepPlaying);
		}

		JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 198), json.keepPlayingBackOffTime);
		// Returns the instance that was filled, either the caller's object or the one created
		// above.
		return result;
	}
}
