/*
 * Converts a crash backtrace element between its fields and a JSONObject. The JsonParser2 entry
 * points cast the generic model and hand it to private static helpers that read or write three
 * strings, a long, an int and a boolean. Parsing fills the given element in place, while toJson
 * adds only non-default values to a given or new object.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.message.BackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.keys.decode.KeyDecoder;

import org.json.JSONObject;

public final class BackTraceElementJsonParser implements JsonParser2
{
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject json)
	{
		// Passing any JsonModel that is not a BackTraceElement throws ClassCastException here.
		parseJson((BackTraceElement)jsonModel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject json)
	{
		return toJson((BackTraceElement)jsonModel, json);
	}
	
	private static void parseJson(BackTraceElement element, JSONObject json) {
		// A null json leaves every field of the element unchanged.
		if(json == null) {
			
		}
		else
		{
			//// json is not null
			element.mLine = json.optString(KeyDecoder.decode(new byte[]{}, 138));
			
			// JSONObject.NULL.toString() is "null", so a JSON null, or the literal text "null",
			// becomes an empty string; a missing key already gives "" from optString.
			if(json.NULL.toString().equals(element.mLine))
			{
				element.mLine = "";
			}

			element.mMethodName = json.optString(KeyDecoder.decode(new byte[]{}, 178));
			
			if(json.NULL.toString().equals(element.mMethodName))
			{
				element.mMethodName = "";
			}

			element.mFileName = json.optString(StringDecoder.decode(new byte[]{}, 121));
			
			if(json.NULL.toString().equals(element.mFileName))
			{
				element.mFileName = "";
			}

			// A missing or non-numeric key gives 0 here, and a missing boolean gives false, which
			// are the same values toJson leaves out.
			element.mLineNumber = json.optLong(KeyDecoder.decode(new byte[]{}, 165));

			element.mIndex = json.optInt(StringDecoder.decode(new byte[]{}, 16));

			element.mNeedClustering = json.optBoolean(KeyDecoder.decode(new byte[]{}, 43));
		}
	}
	
	private static JSONObject toJson(BackTraceElement element, JSONObject json)
	{
		
		// A null json gets a new object, so the result is never null. Each field below is written
		// only when non-empty, non-zero or true, and parseJson turns a missing key back into "", 0
		// or false, so those values round-trip.
		if(json == null)
		{
			json = new JSONObject();
		}
		
		//// json is not null
		
		if(element.mLine != null && !element.mLine.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 231), element.mLine);
		}
		
		if(element.mMethodName != null && !element.mMethodName.equals(""))
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 27), element.mMethodName);
		}
		
		if(element.mFileName != null && !element.mFileName.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 23), element.mFileName);
		}
		
		if(element.mLineNumber != 0)
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 222), element.mLineNumber);
		}
		
		if(element.mIndex != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 132), element.mIndex);
		}
		
		if(element.mNeedClustering)
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 13), element.mNeedClustering);
		}
		
		return json;
	}
}
