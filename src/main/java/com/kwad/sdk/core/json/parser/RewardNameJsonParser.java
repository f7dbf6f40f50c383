/*
 * Maps the single name field of a reward NameInfo to and from JSON, reading it with optString and
 * writing it only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.decode.StringDecoder;
import com.kwad.components.ad.reward.jshandler.NameInfoJsHandler.NameInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.keys.decode.KeyDecoder;

import org.json.JSONObject;

public final class RewardNameJsonParser implements JsonParser2
{
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject json)
	{
		// A model that is not a NameInfo throws ClassCastException here.
		parseJson((NameInfo)jsonModel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject json)
	{
		return toJson((NameInfo)jsonModel, json);
	}
	
	private static void parseJson(NameInfo nameInfo, JSONObject json) {
		// A null json leaves the name as it was.
		if(json == null) {
			
		}
		else
		{

			nameInfo.name = json.optString(StringDecoder.decode(new byte[]{}, 22));
			// A JSON null comes back from optString as "null" and is stored as "", the same value
			// a missing key gives.
			if(json.NULL.toString().equals(nameInfo.name))
			{
				nameInfo.name = "";
			}
			
		}
	}
	
	private static JSONObject toJson(NameInfo nameInfo, JSONObject json)
	{
		
		// A null json gets a fresh object, so callers always receive one; a null or empty name
		// adds no key.
		if(json == null)
		{
			json = new JSONObject();
		}
		
		//// json is not null
		
		if(nameInfo.name != null && !nameInfo.name.equals(""))
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 198), nameInfo.name);
		}
		
		return json;
	}
}
