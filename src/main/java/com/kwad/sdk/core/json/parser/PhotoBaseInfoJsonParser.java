/*
 * Reads and writes the base information of a photo, such as ids, title and description text,
 * counts, times, watermark settings and a toolbar flag, between a PhotoInfo.BaseInfo and a
 * JSONObject. Both JsonParser2 methods cast the model and defer to private static helpers. Parsing
 * sets each field in place. Serialization adds a field only when it differs from what parsing
 * would give for a missing key, except the two watermark fields, which are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.PhotoInfo.BaseInfo;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.keys.decode.KeyDecoder;

import org.json.JSONObject;

public final class PhotoBaseInfoJsonParser implements JsonParser2
{
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject json)
	{
		// A model of any other type throws ClassCastException.
		parseJson((BaseInfo)jsonModel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject json)
	{
		return toJson((BaseInfo)jsonModel, json);
	}
	
	private static void parseJson(BaseInfo info, JSONObject json) {
		// Nothing is changed when json is null, so the fields keep their earlier values.
		if(json == null) {
			
		}
		else
		{
			//// json is not null
			info.photoId = json.optLong(StringDecoder.decode(new byte[]{}, 47));

			info.sdkExtraData = json.optString(KeyDecoder.decode(new byte[]{}, 116));
			
			// optString turns a JSON null into the text "null", which is cleared here to ""; a
			// genuine "null" string is cleared too.
			if(json.NULL.toString().equals(info.sdkExtraData))
			{
				info.sdkExtraData = "";
			}

			info.title = json.optString(KeyDecoder.decode(new byte[]{}, 26));
			
			if(json.NULL.toString().equals(info.title))
			{
				info.title = "";
			}

			info.photoDescribeSize = json.optInt(StringDecoder.decode(new byte[]{}, 19));

			info.photoTitleSize = json.optInt(KeyDecoder.decode(new byte[]{}, 121));

			info.shareUrl = json.optString(KeyDecoder.decode(new byte[]{}, 252));
			
			if(json.NULL.toString().equals(info.shareUrl))
			{
				info.shareUrl = "";
			}

			// Unlike the other numbers, the watermark fields fall back to defaults parsed from
			// decoded strings with Integer.valueOf and Long.valueOf, not to 0. The result is
			// auto-unboxed, and a non-numeric decoded string would throw NumberFormatException.
			info.waterMarkPosition = json.optInt(StringDecoder.decode(new byte[]{}, 64), Integer.valueOf(StringDecoder.decode(new byte[]{}, 213)));

			info.waterMarkShowDuration = json.optLong(StringDecoder.decode(new byte[]{}, 124), Long.valueOf(KeyDecoder.decode(new byte[]{}, 8)));

			info.recoExt = json.optString(KeyDecoder.decode(new byte[]{}, 84));
			
			if(json.NULL.toString().equals(info.recoExt))
			{
				info.recoExt = "";
			}

			// Counts and times default to 0 when the key is missing or not numeric.
			info.likeCount = json.optLong(StringDecoder.decode(new byte[]{}, 153));

			info.commentCount = json.optLong(KeyDecoder.decode(new byte[]{}, 178));

			info.viewCount = json.optLong(StringDecoder.decode(new byte[]{}, 39));

			info.createTime = json.optLong(StringDecoder.decode(new byte[]{}, 15));

			info.videoDesc = json.optString(KeyDecoder.decode(new byte[]{}, 103));
			
			if(json.NULL.toString().equals(info.videoDesc))
			{
				info.videoDesc = "";
			}

			info.playTimes = json.optLong(StringDecoder.decode(new byte[]{}, 46));

			info.videoUrlCacheTime = json.optLong(KeyDecoder.decode(new byte[]{}, 74));

			info.contentSourceType = json.optInt(StringDecoder.decode(new byte[]{}, 189));

			// optBoolean gives false for a missing key, which is also the case toJson leaves out.
			info.toolbarDisable = json.optBoolean(StringDecoder.decode(new byte[]{}, 118));
		}
	}
	
	private static JSONObject toJson(BaseInfo info, JSONObject json)
	{
		
		// A null json yields a new object, so the return value is never null.
		if(json == null)
		{
			json = new JSONObject();
		}
		
		//// json is not null
		
		if(info.photoId != 0)
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 208), info.photoId);
		}
		
		// Strings are written only when non-null and non-empty, so both null and "" come back as
		// "" after parsing.
		if(info.sdkExtraData != null && !info.sdkExtraData.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 227), info.sdkExtraData);
		}
		
		if(info.title != null && !info.title.equals(""))
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 26), info.title);
		}
		
		if(info.photoDescribeSize != 0)
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 38), info.photoDescribeSize);
		}
		
		if(info.photoTitleSize != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 59), info.photoTitleSize);
		}
		
		if(info.shareUrl != null && !info.shareUrl.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 132), info.shareUrl);
		}
		
		// These two are written on every call, even when 0, since parseJson gives them their own
		// fallback defaults rather than 0 when the key is missing.
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 78), info.waterMarkPosition);
		
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 182), info.waterMarkShowDuration);
		
		if(info.recoExt != null && !info.recoExt.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 98), info.recoExt);
		}
		
		if(info.likeCount != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 58), info.likeCount);
		}
		
		if(info.commentCount != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 40), info.commentCount);
		}
		
		if(info.viewCount != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 205), info.viewCount);
		}
		
		if(info.createTime != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 230), info.createTime);
		}
		
		if(info.videoDesc != null && !info.videoDesc.equals(""))
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 237), info.videoDesc);
		}
		
		if(info.playTimes != 0)
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 182), info.playTimes);
		}
		
		if(info.videoUrlCacheTime != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 58), info.videoUrlCacheTime);
		}
		
		if(info.contentSourceType != 0)
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 160), info.contentSourceType);
		}
		
		// Only true is written; false is left to the optBoolean default.
		if(info.toolbarDisable)
		{
			JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 147), info.toolbarDisable);
		}
		
		return json;
	}
}
