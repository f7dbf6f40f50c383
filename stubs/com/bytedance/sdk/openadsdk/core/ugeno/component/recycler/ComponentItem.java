// Stand-in for the ad SDK's template list item (SDK internal, not served): one item of a template's list, its type
// (the hash of the name of the item template it is drawn with) and its data.
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import org.json.JSONObject;

public class ComponentItem {
    private int type;
    private JSONObject data;

    public ComponentItem() {
    }

    public ComponentItem(JSONObject data, int type) {
        this.data = data;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
