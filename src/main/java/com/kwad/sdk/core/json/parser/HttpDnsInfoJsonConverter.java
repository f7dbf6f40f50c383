/*
 * Converts an HttpDnsInfo to and from a JSONObject through its three lists of HttpDnsInfo.IpInfo
 * entries: recommendList, backUpList and otherList. parseJson casts the model and rebuilds each
 * list from a JSON array, letting each IpInfo parse its own array element. toJson passes the three
 * lists to JsonUtils.putValue as they are. Both helpers are static and keep no state of their own.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpDnsInfoJsonConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((HttpDnsInfo) model, json);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((HttpDnsInfo) model, json);
    }

    /**
     * Returns early on a null json, leaving all three lists exactly as they were.
     */
    private static void parseJson(HttpDnsInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each list is replaced by a new ArrayList before reading, so a missing or non-array key
        // gives an empty list instead of keeping old entries, and no list is null after a non-null
        // parse.
        info.recommendList = new ArrayList();
        JSONArray recommendArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 232));
        // i serves only the third loop; the first two loops use their own counters, so it is still
        // 0 when that loop starts.
        int i = 0;
        if (recommendArray != null) {
            for (int i2 = 0; i2 < recommendArray.length(); i2++) {
                HttpDnsInfo.IpInfo ipInfo = new HttpDnsInfo.IpInfo();
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed on to IpInfo.parseJson; the IpInfo is added regardless, so a 3-element
                // array gives 3 list entries.
                ipInfo.parseJson(recommendArray.optJSONObject(i2));
                info.recommendList.add(ipInfo);
            }
        }
        info.backUpList = new ArrayList();
        JSONArray backUpArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 116));
        if (backUpArray != null) {
            for (int i3 = 0; i3 < backUpArray.length(); i3++) {
                HttpDnsInfo.IpInfo ipInfo2 = new HttpDnsInfo.IpInfo();
                ipInfo2.parseJson(backUpArray.optJSONObject(i3));
                info.backUpList.add(ipInfo2);
            }
        }
        info.otherList = new ArrayList();
        JSONArray otherArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 14));
        if (otherArray != null) {
            while (i < otherArray.length()) {
                HttpDnsInfo.IpInfo ipInfo3 = new HttpDnsInfo.IpInfo();
                ipInfo3.parseJson(otherArray.optJSONObject(i));
                info.otherList.add(ipInfo3);
                i++;
            }
        }
    }

    /**
     * Unlike the string fields elsewhere, the lists are written with no null or empty check, so
     * how a null or empty list is stored depends on JsonUtils.putValue.
     */
    private static JSONObject toJson(HttpDnsInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 169), info.recommendList);
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 57), info.backUpList);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 86), info.otherList);
        return json;
    }
}
