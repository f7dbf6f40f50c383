/*
 * Builds a DynamicData from JSON; null input gives null. One field holds a JSON array encoded as a
 * string, and each object in it becomes a DynamicItem with an int type and a params object parsed
 * from another string. Three more string fields are copied as they are.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import shield.runtime.text.cipher.impl.StringDeobfuscator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicData {
    public String tag;
    public List<DynamicItem> items;
    public String name;
    public String content;

    public static DynamicData parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        final DynamicData dynamicData = new DynamicData();
        // The array is stored as text. A missing key yields "", which fails to parse and leaves
        // the item list empty.
        final String jsonStr = json.optString(StringDeobfuscator.decrypt(new byte[]{}, 107));
        final ArrayList<DynamicItem> items = new ArrayList<DynamicItem>();
        // A JSONException, including one from an item's params string, ends the loop but keeps the
        // items added before it; the string fields below are still read.
        try {
            JSONArray contentList = new JSONArray(jsonStr);
            for (int i=0; i < contentList.length(); i++) {
                final JSONObject jsonObj = contentList.optJSONObject(i);
                // Entries that are not objects are skipped.
                if (jsonObj != null) {
                    final DynamicItem item = new DynamicItem();
                    item.type = jsonObj.optInt(StringDeobfuscator.decrypt(new byte[]{}, 111));
                    item.params = new JSONObject(jsonObj.optString(StringDecoder.decode(new byte[]{}, 14)));
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        dynamicData.items = items;
        // optString returns "" for a missing key, so these fields are never null.
        dynamicData.content = json.optString(StringDeobfuscator.decrypt(new byte[]{}, 125));
        dynamicData.name = json.optString(StringDeobfuscator.decrypt(new byte[]{}, 182));
        dynamicData.tag = json.optString(StringDeobfuscator.decrypt(new byte[]{}, 244));
        return dynamicData;
    }

    public static class DynamicItem {
        public int type;
        public JSONObject params;
    }
}
