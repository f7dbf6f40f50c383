/*
 * Parses a JSON string into two flags and writes them back in toString. enabled defaults to false
 * and visible defaults to true, and both defaults remain when the string is empty or cannot be
 * parsed.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.strings.codec.runtime.StringDecoder;

import textcodec.shared.strings.decode.impl.TextDecoder;

import org.json.JSONObject;

public class ToggleState {
	public boolean enabled = false;
	public boolean visible = true;

	public static ToggleState parse(String json) {
		ToggleState config = new ToggleState();

		if (TextUtils.isEmpty(json)) return config;

		try {
			JSONObject object = new JSONObject(json);
			config.enabled = object.optBoolean(StringDecoder.decode(new byte[]{}, 48), false);
			// A missing key yields true here, unlike enabled above.
			config.visible = object.optBoolean(TextDecoder.decode(new byte[]{}, 200), true);
		} catch (Throwable e) {
		}

		return config;
	}

	@NonNull
	@Override
	public String toString() {
		JSONObject object;
		try {
			object = new JSONObject();
			object.put(TextDecoder.decode(new byte[]{}, 153), enabled);
			object.put(TextDecoder.decode(new byte[]{}, 120), visible);
			return object.toString();
		} catch (Throwable e) {
			// Returns an empty string instead of null when serialization fails.
			return "";
		}
	}
}
