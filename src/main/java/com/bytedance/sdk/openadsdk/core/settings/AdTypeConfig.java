/*
 * Builds a map from string keys to items, each holding a type, url, text and extra string, out of
 * one section of a settings JSON object, keeping only items that pass KeyedItem.isValid. Static
 * getters fetch an AdModel's AdTypeConfig, then the item for a key, and fall back to an empty
 * string, 0 or false when the ad, config or item is missing. writeTo serializes the map back into
 * a JSON section of another object.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.guard.strings.core.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdTypeConfig {
    public Map<String, KeyedItem> items = new HashMap<>();

    /**
     * Any exception during parsing, including one from a null argument, is logged and leaves the
     * map empty or holding the items added so far.
     */
    public AdTypeConfig(JSONObject configs) {
        try {
            final JSONObject json = configs.optJSONObject(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 198));
            if (json != null) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String native_key = keys.next();
                    // A value that is not a JSON object gives null here; the item then keeps type
                    // 0 and a null url, fails isValid and is not stored.
                    KeyedItem item = new KeyedItem(json.optJSONObject(native_key));
                    if (item.isValid()) {
                        items.put(native_key, item);
                    }
                }
            }

        } catch(Exception e) {
            LogUtils.logException(e);
        }
    }

    public static String getExtra(AdModel ad, String type) {
        AdTypeConfig config = getConfigs(ad);
        if (config == null) {
            return "";
        }

        KeyedItem item = config.items.get(type);
        if (item == null) {
            return "";
        }

        return item.extra;
    }

    public static String getUrl(AdModel ad, String type) {
        AdTypeConfig config = getConfigs(ad);
        if (config == null) {
            return "";
        }

        KeyedItem item = config.items.get(type);
        if (item == null) {
            return "";
        }

        return item.url;
    }

    public static String getText(AdModel ad, String type) {
        AdTypeConfig config = getConfigs(ad);
        if (config == null) {
            return "";
        }

        KeyedItem item = config.items.get(type);
        if (item == null) {
            return "";
        }

        return item.text;
    }

    public static int getType(AdModel ad, String type) {
        AdTypeConfig config = getConfigs(ad);
        if (config == null) {
            return 0;
        }

        KeyedItem item = config.items.get(type);
        if (item == null) {
            return 0;
        }

        return item.type;
    }

    /**
     * An item's toJson can throw unchecked; the catch logs it, and output then receives no section
     * because its put comes after the loop.
     */
    public void writeTo(JSONObject output) {
        try {
            JSONObject node = new JSONObject();
            for(Map.Entry<String, KeyedItem> entry : items.entrySet()) {
                KeyedItem item = entry.getValue();
                JSONObject item_node = item.toJson();
                node.put(entry.getKey(), item_node);
            }
            output.put(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 82), node);
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    private static AdTypeConfig getConfigs(AdModel ad) {
        if (ad == null) {
            return null;
        }

        return ad.getTypeConfig();
    }

    /**
     * Checks the url, not the text: true only when the item exists and its url is non-empty, so a
     * stored type 3 item carrying only an extra value gives false.
     */
    public static boolean hasText(AdModel ad, String type) {
        AdTypeConfig config = getConfigs(ad);
        if (config == null) {
            return false;
        }

        if (!config.items.containsKey(type)) {
            return false;
        }

        return !TextUtils.isEmpty(getUrl(ad, type));
    }

    public static class KeyedItem {
        public String url;
        public String text;
        public int type;
        public String extra;

        /**
         * A null json throws inside the try; the exception is logged and the item keeps type 0 and
         * null strings, which isValid rejects.
         */
        public KeyedItem(JSONObject json) {
            try {
                type = json.optInt(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 53));
                url = json.optString(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 51));
                text = json.optString(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 231));
                extra = json.optString(StringDecoder.decode(new byte[]{}, 12));
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        }

        // type 3 items only need the extra value, all others need a url
        public boolean isValid() {
            if (3 == type) {
                return !TextUtils.isEmpty(extra);
            } else {
                return !TextUtils.isEmpty(url);
            }
        }

        /**
         * A JSONException is rethrown unchecked instead of logged, so callers such as writeTo must
         * catch it.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();

            try {
                json.put(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 100), type);
                json.put(StringDecoder.decode(new byte[]{}, 111), url);
                json.put(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 97), text);
                json.put(StringDecoder.decode(new byte[]{}, 212), extra);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            return json;
        }
    }
}
