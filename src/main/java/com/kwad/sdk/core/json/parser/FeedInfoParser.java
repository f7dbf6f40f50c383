/*
 * Serialises a FeedInfo whose only handled field is a nested AdInteractionInfo. The nested
 * object's own parsing and writing are left to that model.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import protect.runtime.strings.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class FeedInfoParser implements JsonParser2 {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFeedInfo((AdMatrixInfo.FeedInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return buildFeedInfo((AdMatrixInfo.FeedInfo) model, json);
	}

	private static void parseFeedInfo(AdMatrixInfo.FeedInfo info, JSONObject json) {
		if (json == null) {
			return;
		}

		// A fresh AdInteractionInfo replaces any existing one whenever json is non-null.
		// optJSONObject hands it null when the key is absent or not an object.
		info.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
		info.interactionInfo.parseJson(json.optJSONObject(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 80)));
	}

	private static JSONObject buildFeedInfo(AdMatrixInfo.FeedInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// The nested model goes through JsonUtils.putModel into the caller's json or a new object.
		JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 233), info.interactionInfo);
		return json;
	}
}
