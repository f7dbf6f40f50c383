/*
 * Converts an install-activation reminder config, made of four int counts and times, to and from a
 * JSONObject. Reading falls back to a per-key default parsed from a decoded string, and writing
 * always emits all four fields, including zeros.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import textguard.runtime.cipher.support.impl.TextDecoder;

import org.json.JSONObject;

public final class InstallActivateReminderConfigParser implements JsonParser2
{
	@Override
	public final void parseJson(JsonModel object, JSONObject serializedObject)
	{
        readReminderConfig((com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem.InstallActivateReminderConfig)object, serializedObject);
    }

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject serializedObject)
	{
        return writeReminderConfig((com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem.InstallActivateReminderConfig)object, serializedObject);
    }

	 private static void readReminderConfig(com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem.InstallActivateReminderConfig config, JSONObject json)
	{
        // A null JSON leaves the config's current values unchanged, so the fallback defaults are
        // not reapplied.
        if (json == null) {
            return;
        } else {
            // Each default is built by parsing decoded text with the Integer(String) constructor.
            // This runs on every call even when the key is present, and it throws
            // NumberFormatException if the text is not an integer.
            config.noticeTotalCount = json.optInt(TextDecoder.decode(new byte[]{}, 109), (new Integer(TextDecoder.decode(new byte[]{}, 10))).intValue());
            config.perAppNoticeCount = json.optInt(TextDecoder.decode(new byte[]{}, 10), (new Integer(StringDecoder.decode(new byte[]{}, 197))).intValue());
            config.noticeAppearTime = json.optInt(StringDecoder.decode(new byte[]{}, 130), (new Integer(TextDecoder.decode(new byte[]{}, 84))).intValue());
            config.noticeContinueTime = json.optInt(StringDecoder.decode(new byte[]{}, 39), (new Integer(TextDecoder.decode(new byte[]{}, 180))).intValue());
        }
    }

	private static JSONObject writeReminderConfig(com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem.InstallActivateReminderConfig config, JSONObject json)
	{
        if (json == null) {
            json = new JSONObject();
        }

        // Fields are written unconditionally, so 0 is stored explicitly and reads back as 0
        // instead of the fallback default.
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 29), config.noticeTotalCount);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 135), config.perAppNoticeCount);
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 199), config.noticeAppearTime);
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 214), config.noticeContinueTime);
        return json;
    }
}
