/*
 * Converts TachikomaInfo2 between model and JSON: two int fields, a version code and a status,
 * plus a bundle id string.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import protect.runtime.strings.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class TachikomaInfoParser2 implements JsonParser2 {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseTachikomaInfo((TachikomaInfo2) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return buildTachikomaInfo((TachikomaInfo2) model, json);
	}

	private static void parseTachikomaInfo(TachikomaInfo2 info, JSONObject json) {
		if (json == null) {
			return;
		}

		// optInt falls back to 0 for missing or non-numeric keys, the same value that build treats
		// as absent.
		info.versionCode = json.optInt(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 60));
		info.status = json.optInt(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 82));
		info.bundleId = json.optString(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 123));
		// Maps the text "null" that optString gives for a JSON null to "", so both cases read as
		// empty.
		if (JSONObject.NULL.toString().equals(info.bundleId)) {
			info.bundleId = "";
		}

	}

	private static JSONObject buildTachikomaInfo(TachikomaInfo2 info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// Each field is written only when set. Zero ints and null or empty bundle ids are left
		// out, so status 0 produces no status key.
		if (info.versionCode != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 38), info.versionCode);
		}

		if (info.status != 0) {
			JsonUtils.putValue(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 207), info.status);
		}

		if (info.bundleId != null && !info.bundleId.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 45), info.bundleId);
		}

		return json;
	}
}
