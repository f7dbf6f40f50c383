/*
 * Copies four long-valued feed error fields of FeedErrorInfo between the model and a JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.feed.monitor.FeedErrorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import protect.runtime.strings.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class FeedErrorInfoParser implements JsonParser2 {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFeedErrorInfo((FeedErrorInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return buildFeedErrorInfo((FeedErrorInfo) model, json);
	}

	private static void parseFeedErrorInfo(FeedErrorInfo info, JSONObject json) {
		if (json == null) {
			return;
		}

		// optLong returns 0 for a missing or non-numeric key, and coerces a numeric string such as
		// "5" to 5.
		info.materialType = json.optLong(StringDecoder.decode(new byte[]{}, 43));
		info.width = json.optLong(StringDecoder.decode(new byte[]{}, 102));
		info.feedType = json.optLong(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 101));
		info.errorType = json.optLong(StringDecoder.decode(new byte[]{}, 226));
	}

	/**
	 * Zero stands for unset on both sides: a zero field is not written, and parsing output that
	 * lacks it restores 0. The caller's json is filled in place and returned, or a new one is made
	 * when it is null.
	 */
	private static JSONObject buildFeedErrorInfo(FeedErrorInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (info.materialType != 0L) {
			JsonUtils.putValue(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 207), info.materialType);
		}

		if (info.width != 0L) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 151), info.width);
		}

		if (info.feedType != 0L) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 27), info.feedType);
		}

		if (info.errorType != 0L) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 91), info.errorType);
		}

		return json;
	}
}
