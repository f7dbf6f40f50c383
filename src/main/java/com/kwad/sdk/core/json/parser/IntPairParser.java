/*
 * Reads and writes a pair of int fields in a JSONObject, with per-field fallback defaults on read
 * and both fields always written.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import textguard.runtime.cipher.support.impl.TextDecoder;

import org.json.JSONObject;

public final class IntPairParser implements JsonParser2
{
	@Override
	public final void parseJson(JsonModel object, JSONObject serializedObject)
	{
        readIntPair((com.kwad.sdk.core.config.item.NamedConfigItem.IntPair)object, serializedObject);
    }

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject serializedObject)
	{
        return writeIntPair((com.kwad.sdk.core.config.item.NamedConfigItem.IntPair)object, serializedObject);
    }

	 private static void readIntPair(com.kwad.sdk.core.config.item.NamedConfigItem.IntPair pair, JSONObject json)
	{
        if (json == null) {
            return;
        } else {
            // A default parsed from decoded text with new Integer applies when the key is missing
            // or not numeric. The parse runs even when the key exists and throws
            // NumberFormatException on non-integer text.
            pair.first = json.optInt(StringDecoder.decode(new byte[]{}, 111), (new Integer(TextDecoder.decode(new byte[]{}, 21))).intValue());
            pair.second = json.optInt(StringDecoder.decode(new byte[]{}, 37), (new Integer(StringDecoder.decode(new byte[]{}, 61))).intValue());
        }
    }

	private static JSONObject writeIntPair(com.kwad.sdk.core.config.item.NamedConfigItem.IntPair pair, JSONObject json)
	{
        if (json == null) {
            json = new JSONObject();
        }

        // Both values are written even when zero, so a zero survives a round trip instead of
        // turning into the read-side default.
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 197), pair.first);
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 237), pair.second);
        return json;
    }
}
