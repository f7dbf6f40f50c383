/*
 * Parses a JSON string into five boolean flags and serializes them back with toString. Each flag
 * defaults to false when the string is empty, cannot be parsed or lacks that key. When the fifth
 * flag is true, parse also creates the native library directory, so parsing has a file-system side
 * effect.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.platform.NativeLibLoader;

import textcodec.shared.strings.decode.impl.TextDecoder;

import org.json.JSONObject;

public class FeatureFlags {
	public boolean adsEnabled = false;
    public boolean splashEnabled = false;
    public boolean debugEnabled = false;
    public boolean logEnabled = false;
	private boolean dirCreated = false;

	public static FeatureFlags parse(String json) {
		FeatureFlags config = new FeatureFlags();

		// Empty or null input returns an all-false config without touching the file system.
		if (TextUtils.isEmpty(json)) return config;

		try {
			JSONObject object = new JSONObject(json);
			config.adsEnabled = object.optBoolean(TextDecoder.decode(new byte[]{}, 200), false);
			config.splashEnabled = object.optBoolean(StringDecoder.decode(new byte[]{}, 29), false);
			config.debugEnabled = object.optBoolean(StringDecoder.decode(new byte[]{}, 35), false);
			config.logEnabled = object.optBoolean(StringDecoder.decode(new byte[]{}, 171), false);
			config.dirCreated = object.optBoolean(StringDecoder.decode(new byte[]{}, 143), false);
			// The result of mkdirs is ignored. An exception here is caught below, and the flags
			// already read stay set.
			if (config.dirCreated) {
				NativeLibLoader.getLibraryDir().mkdirs();
			}
		} catch (Throwable e) {
		}

		// If the JSON cannot be parsed, the constructor throws before any field is read, so every
		// flag stays false.
		return config;
	}

	@NonNull
	@Override
	public String toString() {
		JSONObject object;
		try {
			object = new JSONObject();
			object.put(StringDecoder.decode(new byte[]{}, 63), adsEnabled);
			object.put(StringDecoder.decode(new byte[]{}, 138), splashEnabled);
			object.put(StringDecoder.decode(new byte[]{}, 155), debugEnabled);
			object.put(StringDecoder.decode(new byte[]{}, 214), logEnabled);
			object.put(StringDecoder.decode(new byte[]{}, 250), dirCreated);
			return object.toString();
		} catch (Throwable e) {
			// Returns an empty string instead of null on failure, which keeps the NonNull
			// contract.
			return "";
		}
	}
}
