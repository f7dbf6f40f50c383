/*
 * Converts a crash-monitor BlockInfo model to and from JSON as a JsonParser2. parseJson and toJson
 * only cast the model and hand it to a static helper, so passing any other JsonModel type throws
 * ClassCastException. Parsing overwrites seven string fields from a JSONObject. Building writes
 * those same seven fields into a given or new JSONObject and skips null or empty ones. Each key is
 * produced at the call site by StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.online.monitor.CrashMonitor.BlockInfo;
import com.kwad.sdk.utils.JsonUtils;

import protect.runtime.strings.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class ErrorMonitorInfoParser implements JsonParser2 {

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseMonitorInfo((BlockInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return buildMonitorInfo((BlockInfo) model, json);
	}

	/**
	 * A null json leaves every field of info as it was; nothing is cleared.
	 */
	private static void parseMonitorInfo(BlockInfo info, JSONObject json) {
		if (json == null) {
			return;
		}

		// optString returns "" for a missing key and the text "null" for a JSON null. The equality
		// check turns that text back into "", so an explicit null and an absent key read the same.
		// The same pair of steps repeats for each field below.
		info.appId = json.optString(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 40));
		if (JSONObject.NULL.toString().equals(info.appId)) {
			info.appId = "";
		}

		info.appVersion = json.optString(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 199));
		if (JSONObject.NULL.toString().equals(info.appVersion)) {
			info.appVersion = "";
		}

		info.sdkVersion = json.optString(StringDecoder.decode(new byte[]{}, 221));
		if (JSONObject.NULL.toString().equals(info.sdkVersion)) {
			info.sdkVersion = "";
		}

		info.packageName = json.optString(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 161));
		if (JSONObject.NULL.toString().equals(info.packageName)) {
			info.packageName = "";
		}

		info.stackTrace = json.optString(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 216));
		if (JSONObject.NULL.toString().equals(info.stackTrace)) {
			info.stackTrace = "";
		}

		info.threadName = json.optString(StringDecoder.decode(new byte[]{}, 248));
		if (JSONObject.NULL.toString().equals(info.threadName)) {
			info.threadName = "";
		}

		info.processName = json.optString(StringDecoder.decode(new byte[]{}, 120));
		if (JSONObject.NULL.toString().equals(info.processName)) {
			info.processName = "";
		}

	}

	/**
	 * Fills and returns the caller's json when one is given, so its existing keys stay unless
	 * overwritten; a null json gets a fresh object. Null and empty strings are skipped, so appId
	 * "" adds no entry, and parsing that output gives "" again.
	 */
	private static JSONObject buildMonitorInfo(BlockInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (info.appId != null && !info.appId.equals("")) {
			JsonUtils.putValue(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 113), info.appId);
		}

		if (info.appVersion != null && !info.appVersion.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 193), info.appVersion);
		}

		if (info.sdkVersion != null && !info.sdkVersion.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 148), info.sdkVersion);
		}

		if (info.packageName != null && !info.packageName.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 95), info.packageName);
		}

		if (info.stackTrace != null && !info.stackTrace.equals("")) {
			JsonUtils.putValue(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 144), info.stackTrace);
		}

		if (info.threadName != null && !info.threadName.equals("")) {
			JsonUtils.putValue(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 89), info.threadName);
		}

		if (info.processName != null && !info.processName.equals("")) {
			JsonUtils.putValue(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 34), info.processName);
		}

		return json;
	}
}
