/*
 * Holds one settings record parsed from JSON: an id and text fields, two flags, a type code, a raw
 * item array, and optional nested location and size objects. parse fills an instance field by
 * field using the org.json defaults. toJson writes the same fields back and hands the nested parts
 * to AdLocation and AdSize. The getters return the parsed values unchanged, and isValid combines
 * the type code with the forced flag.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.component.utils.LogUtils;
import com.codec.text.util.TextDecoder;

import app.util.strings.helper.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings2 {

    private String adId;
    private boolean enabled;
    private boolean forced;
    private String appName;
    private String version;
    private String description;
    private JSONArray items;
    private int type;

    private AdLocation location;
    private AdSize size;

    /**
     * Null input gives null, not an empty instance. Missing keys keep the library defaults: "" for
     * strings, false for both flags, 0 for type and null for items.
     */
    public static AdSettings2 parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AdSettings2 w = new AdSettings2();
        w.adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 111));
        w.enabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 22), false);
        w.forced = jsonObject.optBoolean(TextDecoder.decode(new byte[]{}, 251), false);
        w.appName = jsonObject.optString(TextDecoder.decode(new byte[]{}, 92));
        w.version = jsonObject.optString(TextDecoder.decode(new byte[]{}, 114));
        w.description = jsonObject.optString(StringDecoder.decode(new byte[]{}, 7));
        w.items = jsonObject.optJSONArray(TextDecoder.decode(new byte[]{}, 169));
        w.type = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 219));
        // Location and size stay null when their sub-objects are absent, and their getters then
        // return null.
        w.location = AdLocation.parse(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 27)));
        w.size = AdSize.parse(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 208)));
        return w;
    }

    public AdSize getSize() {
        return this.size;
    }

    public String getAppName() {
        return this.appName;
    }

    public JSONArray getItems() {
        return this.items;
    }

    public AdLocation getLocation() {
        return this.location;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isForced() {
        return this.forced;
    }

    public String getAdId() {
        return this.adId;
    }

    public String getDesc() {
        return this.description;
    }

    /**
     * True only for type 2 with forced set, and enabled plays no part. For example, type 2 with
     * forced false gives false, and type 1 with forced true also gives false.
     */
    public boolean isValid() {
        return type == 2 && forced;
    }

    public String getVersion() {
        return version;
    }

    /**
     * All puts share one try, so the first JSONException stops the remaining keys. The partly
     * filled object is still returned, and the error is only logged.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextDecoder.decode(new byte[]{}, 155), adId);
            jsonObject.put(TextDecoder.decode(new byte[]{}, 2), enabled);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 241), forced);
            jsonObject.put(TextDecoder.decode(new byte[]{}, 108), appName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 158), version);
            jsonObject.put(TextDecoder.decode(new byte[]{}, 215), description);
            // The parsed array itself is stored, not a copy. A null items removes the key instead
            // of writing null, as JSONObject.put does with a null value.
            jsonObject.put(TextDecoder.decode(new byte[]{}, 218), items);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 154), type);
            if (location != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 16), location.toJson());
            }
            if (size != null) {
                jsonObject.put(TextDecoder.decode(new byte[]{}, 82), size.toJson());
            }
        } catch (JSONException ex) {
            LogUtils.logError(ex);
        }
        return jsonObject;
    }

    /**
     * Location values read from a nested object. weight and amount become NaN when their keys are
     * missing, because optDouble defaults to NaN.
     */
    public static class AdLocation {
        public String label;
        public String kind;
        public double weight;
        public double amount;

        public static AdLocation parse(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            AdLocation w = new AdLocation();
            w.label = jsonObject.optString(StringDecoder.decode(new byte[]{}, 200));
            w.kind = jsonObject.optString(StringDecoder.decode(new byte[]{}, 189));
            w.weight = jsonObject.optDouble(TextDecoder.decode(new byte[]{}, 182));
            w.amount = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 17));
            return w;
        }

        /**
         * JSONObject.put rejects NaN and infinite doubles. A missing weight therefore throws here
         * and is swallowed, leaving only label and kind in the result. A missing amount drops just
         * that last key.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 4), label);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 41), kind);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 213), weight);
                jsonObject.put(TextDecoder.decode(new byte[]{}, 224), amount);
            } catch (JSONException ignored) {
            }
            return jsonObject;
        }

        public double getAmount() {
            return amount;
        }

        public double getWeight() {
            return weight;
        }

        public String getKind() {
            return kind;
        }

        public String getLabel() {
            return label;
        }
    }

    public static class AdSize {
        public int width;
        public int height;

        /**
         * Null input gives null. A missing width or height becomes 0 through optInt.
         */
        public static AdSize parse(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            AdSize w = new AdSize();
            w.width = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 62));
            w.height = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 95));
            return w;
        }

        /**
         * Int values cannot be NaN, so both keys are written even when parse fell back to 0.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 159), width);
                jsonObject.put(TextDecoder.decode(new byte[]{}, 242), height);
            } catch (JSONException ignored) {
            }
            return jsonObject;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }
}
