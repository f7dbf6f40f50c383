/*
 * Builds a group of dislike entries from a JSON object and writes it back out. The constructor
 * reads a mode number, a forced flag and an array of item objects. It keeps only items that
 * DislikeItem.fromJson parses and isValid accepts, then adds the caller's custom item. fillJson
 * writes the mode, the items serialized by buildItemsJson and the forced flag into an object the
 * caller supplies. Title and subtitle are never read from the JSON; they are set only through
 * their setters.
 */
package com.bytedance.sdk.openadsdk.core.dislike.model;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.feedback.dislike.base.DislikeEntry;

import java.util.ArrayList;
import java.util.List;

import textcodec.shared.strings.decode.impl.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DislikeGroup {
    private final String adId;
    private final String tag;
    private final int mode;
    private final boolean forced;
    private String title;
    private String subtitle;
    private boolean enabled;
    private final List<DislikeEntry> items = new ArrayList<>();

    public DislikeGroup(JSONObject data, DislikeItem custom) {
        this.mode = data.optInt(TextDecoder.decode(new byte[]{}, 67), 0);
        this.forced = data.optBoolean(TextDecoder.decode(new byte[]{}, 70), false);
        // When custom is null the empty key can never match, because every kept item passed
        // isValid and so has a non-empty id.
        String customKey = custom != null ? custom.getId() : "";
        JSONArray list = data.optJSONArray(StringDecoder.decode(new byte[]{}, 214));
        boolean hasCustom = false;
        if (list != null) {
            for(int i = 0; i < list.length(); ++i) {
                DislikeItem it = DislikeItem.fromJson(list.optJSONObject(i));
                if (it != null && it.isValid()) {
                    this.items.add(it);
                    // After the first match the flag stays true for the rest of the loop. For
                    // example, with item ids "a" and "b" and a custom id of "b", the flag turns
                    // true at "b" and the custom item is not added again.
                    if (!hasCustom) {
                        hasCustom = TextUtils.equals(it.getId(), customKey);
                    }
                }
            }
        }

        // The custom item is appended only when the list does not already contain its id
        if (custom != null && !hasCustom) {
            this.items.add(custom);
        }

        this.adId = data.optString(TextDecoder.decode(new byte[]{}, 238));
        this.tag = data.optString(TextDecoder.decode(new byte[]{}, 136));
    }

    public boolean isSingleMode() {
        // Only mode 1 counts as single. Any other value, including the default 0 when the key is
        // absent, is reported as not single.
        return this.mode == 1;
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

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void fillJson(JSONObject target) throws JSONException {
        target.put(StringDecoder.decode(new byte[]{}, 251), this.mode);
        target.put(TextDecoder.decode(new byte[]{}, 123), this.buildItemsJson());
        target.put(StringDecoder.decode(new byte[]{}, 125), this.isForced());
    }

    /**
     * Only DislikeItem entries are serialized, and the custom item is one of them, so it is
     * included too. Entries whose toJson returns null are skipped, so the array can be shorter
     * than the list.
     */
    public JSONArray buildItemsJson() {
        JSONArray array = new JSONArray();
        if (this.items != null) {
            for (DislikeEntry entry : this.items) {
                if (entry instanceof DislikeItem) {
                    JSONObject json = ((DislikeItem) entry).toJson();
                    if (json != null) {
                        array.put(json);
                    }
                }
            }
        }

        return array;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the live list, so a caller's changes also change what buildItemsJson later writes.
     */
    public List<DislikeEntry> getItems() {
        return this.items;
    }

    public void setTitle(String titleName) {
        this.title = titleName;
    }
}
