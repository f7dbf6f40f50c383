/*
 * Holds one ad description read from a nested JSON object and can write it back out as a JSON
 * string. The constructor takes one child object from the given data. From it, it copies several
 * strings, a list of key/value Item entries and an extra JSON object into fields. isValid then
 * checks that the required ones came through non-empty. Ratio and extras are never read from the
 * input; only setRatio and setExtras give them values, and toJson writes whatever was set. Item
 * does the same reading and writing for each list entry.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.textcodec.runtime.support.TextDecoder;

import java.util.ArrayList;
import java.util.List;

import obfuscation.runtime.support.strings.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo2 {

    /**
     * Filled by the constructor with one Item per array element, in array order. It stays empty
     * when the array is absent, and isValid then rejects the ad.
     */
    private List<Item> items;

    private String adId;

    private String name;

    private String url;

    private String category;

    private String downloadUrl;

    // 描述
    private String description;

    private String title;

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }


    /**
     * Read from the input like the other strings and written out by toJson, but not checked by
     * isValid.
     */
    private String packageName;

    /**
     * Not read from the input. It is 0 until setRatio is called.
     */
    private float ratio;

    private String source;

    /**
     * Kept as the parsed object and written back as is by toJson.
     */
    private JSONObject extraJson;

    /**
     * Only setExtras assigns it, so it is null unless that was called.
     */
    private JSONArray extras;

    /**
     * Any exception during parsing is caught and dropped. Fields assigned before the failure keep
     * their values, and every later field stays null (items stays null too if the failure comes
     * first).
     */
    public AdInfo2(JSONObject adData) {
        try {
            // optJSONObject gives null when the key is missing. The next line then throws, and the
            // catch below absorbs it.
            JSONObject adInfo = adData.optJSONObject(StringDecoder.decode(new byte[]{}, 212));
            this.adId = adInfo.optString(StringDecoder.decode(new byte[]{}, 232));
            this.name = adInfo.optString(StringDecoder.decode(new byte[]{}, 56));
            this.url = adInfo.optString(StringDecoder.decode(new byte[]{}, 1));
            // Created before the array is read, so items is non-null, though maybe empty, whenever
            // parsing gets past the first few fields.
            this.items = new ArrayList<>();
            JSONArray itemArray = adInfo.optJSONArray(StringDecoder.decode(new byte[]{}, 172));
            if (itemArray != null) {
                for (int i = 0; i < itemArray.length(); i++) {
                    // A non-object element gives null here. Item's constructor then throws, and
                    // parsing stops at this element.
                    this.items.add(new Item(itemArray.optJSONObject(i)));
                }
            }
            this.category = adInfo.optString(StringDecoder.decode(new byte[]{}, 106));
            this.title = adInfo.optString(StringDecoder.decode(new byte[]{}, 3));
            // optString returns an empty string rather than null for a missing key, so an absent
            // or empty title falls back to a second key.
            if (TextUtils.isEmpty(this.title)) {
                this.title = adInfo.optString(StringDecoder.decode(new byte[]{}, 36));
            }
            this.description = adInfo.optString(StringDecoder.decode(new byte[]{}, 58));
            this.downloadUrl = adInfo.optString(TextDecoder.decode(new byte[]{}, 11));
            this.packageName = adInfo.optString(StringDecoder.decode(new byte[]{}, 172));
            this.source = adInfo.optString(StringDecoder.decode(new byte[]{}, 8));
            this.extraJson = adInfo.optJSONObject(TextDecoder.decode(new byte[]{}, 125));
        } catch (Throwable ignored) {

        }
    }

    /**
     * Requires a non-empty id, name, url, category and download url, plus at least one item.
     * Title, description, package name, source and the extra JSON may be empty.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(this.adId)) {
            return false;
        }
        if (TextUtils.isEmpty(this.name)) {
            return false;
        }
        if (TextUtils.isEmpty(this.getUrl())) {
            return false;
        }
        if (this.items == null || this.items.size() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(this.category)) {
            return false;
        }
        if (TextUtils.isEmpty(this.downloadUrl)) {
            return false;
        }

        return true;
    }

    public String getUrl() {
        return this.url;
    }

    public String getAdId() {
        return this.adId;
    }

    /**
     * Each put sits in its own try, so one failing key is logged and skipped while the remaining
     * keys are still written. The result is the object's string form.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, 5), this.adId);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        try {
            obj.put(TextDecoder.decode(new byte[]{}, 171), this.name);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        try {
            obj.put(StringDecoder.decode(new byte[]{}, 183), this.url);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        try {
            obj.put(StringDecoder.decode(new byte[]{}, 91), this.title);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        // Each item becomes its own object through Item.toJson, keeping list order.
        JSONArray itemArray = new JSONArray();
        for (Item item : this.items) {
            itemArray.put(Item.toJson(item));
        }
        try {
            obj.put(StringDecoder.decode(new byte[]{}, 120), itemArray);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }

        try {
            obj.put(StringDecoder.decode(new byte[]{}, 49), this.category);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        try {
            // put takes the float as a double. A NaN or infinite ratio makes it throw
            // JSONException, which is logged, and the key is left out.
            obj.put(StringDecoder.decode(new byte[]{}, 170), this.ratio);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        try {
            // When extras was never set it is null, and put with a null value drops the key
            // instead of writing null.
            obj.put(TextDecoder.decode(new byte[]{}, 149), this.extras);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        try {
            obj.put(TextDecoder.decode(new byte[]{}, 223), this.downloadUrl);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        try {
            obj.put(StringDecoder.decode(new byte[]{}, 4), this.packageName);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        try {
            obj.put(StringDecoder.decode(new byte[]{}, 116), this.description);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        try {
            obj.put(TextDecoder.decode(new byte[]{}, 228), this.source);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        try {
            // A null extraJson is likewise left out of the output rather than written as null.
            obj.put(StringDecoder.decode(new byte[]{}, 50), this.extraJson);
        } catch (JSONException exception) {
            LogUtils.logException(exception);
        }
        return obj.toString();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;

    }

    public void setExtras(JSONArray extras) {
        this.extras = extras;
    }

    /**
     * One key/value pair from the ad's list. Both strings are final and come from optString, so
     * missing keys give empty strings, not null.
     */
    public static class Item {
        private final String key;
        private final String value;

        /**
         * item must be non-null. A null element makes this throw, which AdInfo2's constructor
         * catches.
         */
        public Item(JSONObject item) {
            this.key = item.optString(TextDecoder.decode(new byte[]{}, 135));
            this.value = item.optString(TextDecoder.decode(new byte[]{}, 195));
        }

        /**
         * Static entry used by AdInfo2.toJson; it only calls buildJson on the given item.
         */
        public static JSONObject toJson(Item item) {
            return item.buildJson();

        }

        /**
         * Writes value and key under their own keys. A failing put is logged and the other key is
         * still written.
         */
        private JSONObject buildJson() {
            JSONObject obj = new JSONObject();
            try {
                obj.put(StringDecoder.decode(new byte[]{}, 1), this.value);
            } catch (JSONException exception) {
                LogUtils.logException(exception);
            }
            try {
                obj.put(TextDecoder.decode(new byte[]{}, 166), this.key);
            } catch (JSONException exception) {
                LogUtils.logException(exception);
            }

            return obj;

        }
    }
}
