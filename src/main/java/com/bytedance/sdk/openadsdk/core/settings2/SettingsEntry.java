/*
 * Reads one settings record from JSON, falling back on SettingsDefaults, and renders it back as
 * JSON text in toString. A null object yields an entry with a null key, disabled, a zero timeout,
 * no extras and the default cached flag.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import textcodec.shared.strings.decode.impl.TextDecoder;

import org.json.JSONObject;

public final class SettingsEntry {
	private String key;
	private boolean enabled;
	private long timeoutMs = 0L;
	private JSONObject extras;
	/**
	 * The default is read when each instance is created, so a later change to
	 * SettingsDefaults.defaultEnabled affects only new entries.
	 */
	private boolean cached = SettingsDefaults.defaultEnabled;

	public static SettingsEntry fromJson(JSONObject obj) {
		SettingsEntry settings = new SettingsEntry();

		if (obj != null) {
			settings.setKey(obj.optString(StringDecoder.decode(new byte[]{}, 200)));
			settings.enabled = obj.optBoolean(StringDecoder.decode(new byte[]{}, 251), false);
			// A missing timeout falls back to SettingsDefaults.defaultTimeout, widened from int to
			// long.
			settings.timeoutMs = obj.optLong(TextDecoder.decode(new byte[]{}, 78), SettingsDefaults.defaultTimeout);
			settings.extras = obj.optJSONObject(StringDecoder.decode(new byte[]{}, 27));
			settings.setKey(obj.optString(TextDecoder.decode(new byte[]{}, 221)));
			// A missing cached flag falls back to the same shared default used by the field
			// initializer.
			settings.cached = obj.optBoolean(StringDecoder.decode(new byte[]{}, 101), SettingsDefaults.defaultEnabled);
		}

		return settings;
	}

	public boolean isCached() {
		return cached;
	}

	public JSONObject getExtras() {
		return extras;
	}

	public String getKey() {
		return key;
	}

	public long getTimeoutMs() {
		return timeoutMs;
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put(TextDecoder.decode(new byte[]{}, 36), key);
			json.put(TextDecoder.decode(new byte[]{}, 64), enabled);
			json.put(TextDecoder.decode(new byte[]{}, 237), timeoutMs);
			// With org.json, putting a null value removes the key, so an entry without extras
			// omits that field.
			json.put(StringDecoder.decode(new byte[]{}, 233), extras);
			json.put(StringDecoder.decode(new byte[]{}, 169), cached);
		} catch (Exception e) {
			// A failed put is logged, and the fields written before it are still returned.
			LogUtils.logThrowable(TextDecoder.decode(new byte[]{}, 121), e);
		}
		return json.toString();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
