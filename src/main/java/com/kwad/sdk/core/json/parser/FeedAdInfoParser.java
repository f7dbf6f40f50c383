/*
 * Reads and writes a FeedAdInfo's template config string and height ratio; the generic model is
 * cast before the work goes to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedAdInfoParser implements JsonParser2 {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFeedAdInfo((AdStyleInfo.FeedAdInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return buildFeedAdInfo((AdStyleInfo.FeedAdInfo) model, json);
	}

	private static void parseFeedAdInfo(AdStyleInfo.FeedAdInfo info, JSONObject json) {
		if (json == null) {
			return;
		}

		// A JSON null reads as the text "null" and is turned into "", matching a missing key.
		info.templateConfig = json.optString(StringDecoder.decode(new byte[]{}, 164));
		if (JSONObject.NULL.toString().equals(info.templateConfig)) {
			info.templateConfig = "";
		}

		// optDouble yields NaN, not 0, when the key is absent or not a number.
		info.heightRatio = json.optDouble(StringDecoder.decode(new byte[]{}, 99));
	}

	private static JSONObject buildFeedAdInfo(AdStyleInfo.FeedAdInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (info.templateConfig != null && !info.templateConfig.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 115), info.templateConfig);
		}

		// Zero is treated as unset and omitted; a non-zero ratio such as 1.5 is written.
		if (info.heightRatio != 0.0D) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 100), info.heightRatio);
		}

		return json;
	}
}
