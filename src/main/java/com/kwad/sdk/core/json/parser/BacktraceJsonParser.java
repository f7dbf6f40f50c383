/*
 * Converts a backtrace, a list of BackTraceElement entries plus an int frame value, to and from
 * JSON. parseJson builds a new element for each entry of one array key and lets each element parse
 * its own object. toJson writes the list through JsonUtils.putValue and adds the frame only when
 * it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.message.BackTraceElement;
import com.kwad.sdk.crash.message.Backtrace;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import shield.runtime.strings.keys.decode.KeyDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BacktraceJsonParser implements JsonParser2
{
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject json)
	{
		parseJson((Backtrace)jsonModel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject json)
	{
		return toJson((Backtrace)jsonModel, json);
	}
	
	private static void parseJson(Backtrace backtrace, JSONObject json) {
		if(json == null) {
			
		}
		else
		{
			//// json is not null
			backtrace.mBacktraces = new ArrayList<BackTraceElement>();
			
			// The list was just replaced rather than appended to, so it ends empty but non-null
			// when this key is absent or not an array.
			JSONArray array = json.optJSONArray(KeyDecoder.decode(new byte[]{}, 36));
			if(array != null) {
				for(int i = 0; i < array.length(); ++i) {
					BackTraceElement element = new BackTraceElement();
					// optJSONObject gives null for an entry that is not an object, and that null
					// is what the element's own parseJson receives.
					element.parseJson(array.optJSONObject(i));
					backtrace.mBacktraces.add(element);
				}
			}

			backtrace.mFrame = json.optInt(KeyDecoder.decode(new byte[]{}, 17));
		}
	}
	
	private static JSONObject toJson(Backtrace backtrace, JSONObject json)
	{
		
		if(json == null)
		{
			json = new JSONObject();
		}
		
		//// json is not null
		
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 171), backtrace.mBacktraces);
		
		// Unlike the list, which is written on every call, the frame is left out when it is 0, the
		// value optInt gives for a missing key.
		if(backtrace.mFrame != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 107), backtrace.mFrame);
		}
		
		return json;
	}
}
