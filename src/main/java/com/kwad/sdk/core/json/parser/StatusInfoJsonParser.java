/*
 * Reads and writes the single integer status field of StatusJsHandler.StatusInfo2 through the
 * JsonParser2 interface, with the key text decoded on each call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.StatusJsHandler.StatusInfo2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import strings.encoded.table.lookup.decoder.StringTable;

import org.json.JSONObject;

public final class StatusInfoJsonParser implements JsonParser2 {

	@Override
	public final void parseJson(JsonModel object, JSONObject json) {
		applyStatusInfo((StatusInfo2) object, json);
	}

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject json) {
		return buildStatusJson((StatusInfo2) object, json);
	}

	private static void applyStatusInfo(StatusInfo2 target, JSONObject json) {
		if (json == null) {
			return;
		}

		// An absent or non-numeric status becomes 0 through optInt. A null json returns earlier
		// and keeps the previous value.
		target.status = json.optInt(StringTable.decode(new byte[]{}, 121));
	}

	private static JSONObject buildStatusJson(StatusInfo2 json, JSONObject result) {
		if (result == null) {
			result = new JSONObject();
		}

		// A status of 0 is left out, so for status 0 a newly created result stays empty.
		if (json.status != 0) {
			JsonUtils.putValue(result, StringTable.decode(new byte[]{}, 67), json.status);
		}

		return result;
	}
}
