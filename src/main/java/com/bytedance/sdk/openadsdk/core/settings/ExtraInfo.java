/*
 * Wraps one JSON object, keeping it whole and pulling out a position, name and title; a selection
 * flag is held separately and changes only through setSelected.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.guard.strings.core.StringDecoder;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams;

import org.json.JSONObject;

public class ExtraInfo {
    private int position;
    private String name;
    private String title;
    private boolean selected;

    private JSONObject raw;

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public JSONObject getRawJson() {
        return raw;
    }

    /**
     * Returns the same object as getRawJson.
     */
    public JSONObject getJsonObject() {
        return raw;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A null object leaves raw null, position 0 and both strings null; otherwise missing keys
     * yield 0 or empty strings.
     */
    public ExtraInfo(JSONObject json) {
        super();

        if (json != null) {
            raw = json;
            position = json.optInt(StringDecoder.decode(new byte[]{}, 255));
            name = json.optString(StringDecoder.decode(new byte[]{}, 19));
            title = json.optString(StringDecoder.decode(new byte[]{}, 123));
        }

        UGenoLayoutParams layout = new UGenoLayoutParams();
        layout.setTitle(getTitle());
        layout.setName(getName());
    }
}
