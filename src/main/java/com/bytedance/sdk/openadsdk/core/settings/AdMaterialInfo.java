/*
 * Holds one ad material's size, text, icon, landing link and binding id, and maps it to and from a
 * JSONObject. fromJson fills a new instance through the setters, and toJsonObject reads it back
 * through the getters, with each key produced by a decode call. sortIndex is kept only in memory:
 * neither JSON method reads or writes it, so after fromJson it stays 0 unless setSortIndex is
 * called.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.encoded.strings.runtime.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;

import encoded.strings.cipher.runtime.core.StringCipher;

import org.json.JSONObject;

public class AdMaterialInfo {
    private String bindingId;
    private String iconUrl;
    private String title;
    private String description;
    private int width;
    private int height;
    private String landingUrl;
    private int sortIndex;

    public int getSortIndex() {
        return sortIndex;
    }

    public String getBindingId() {
        return bindingId;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // Serializes through toJsonObject, so the text carries the same keys and is never null, at
        // worst an empty object's text.
        return toJsonObject().toString();
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    /**
     * The seven put calls fill the object in order, and JSONObject.put drops a key whose value is
     * null, so unset strings are left out rather than written. If a put throws, the error is
     * logged and the entries written so far are returned.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 68), getWidth());
            json.put(StringDecoder.decode(new byte[]{}, 197), getDescription());
            json.put(StringDecoder.decode(new byte[]{}, 253), getTitle());
            json.put(StringCipher.decode(new byte[]{}, 18), getIconUrl());
            json.put(StringCipher.decode(new byte[]{}, 92), getHeight());
            json.put(StringCipher.decode(new byte[]{}, 7), getLandingUrl());
            json.put(StringDecoder.decode(new byte[]{}, 14), getBindingId());
        } catch (Throwable e) {
            LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 16) + e.getMessage());
        }
        return json;
    }

    public String getDescription() {
        return description;
    }

    public int getHeight() {
        return height;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Null input yields null. Otherwise every field read here gets a value, because optInt gives 0
     * and optString gives an empty string for a missing key: an empty object gives width 0 and
     * title "". A failure part way through is logged, and the partly filled instance is still
     * returned.
     */
    public static AdMaterialInfo fromJson(JSONObject json) {
        if (json == null) return null;
        AdMaterialInfo info = new AdMaterialInfo();

        try {
            info.setWidth(json.optInt(StringDecoder.decode(new byte[]{}, 167)));
            info.setDescription(json.optString(StringCipher.decode(new byte[]{}, 175)));
            info.setTitle(json.optString(StringDecoder.decode(new byte[]{}, 104)));
            info.setIconUrl(json.optString(StringDecoder.decode(new byte[]{}, 188)));
            info.setHeight(json.optInt(StringCipher.decode(new byte[]{}, 213)));
            info.setLandingUrl(json.optString(StringCipher.decode(new byte[]{}, 199)));
            info.setBindingId(json.optString(StringCipher.decode(new byte[]{}, 142)));
        } catch (Throwable t) {
            LogUtils.logMessage(StringCipher.decode(new byte[]{}, 211) + t.getMessage());
        }

        return info;
    }
}
