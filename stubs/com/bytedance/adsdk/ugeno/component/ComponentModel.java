// Stand-in for the ad SDK's template engine (ugeno, not served): one decoration component's description in a template, with the data it is bound to.
package com.bytedance.adsdk.ugeno.component;

import org.json.JSONObject;

public class ComponentModel {
    private final JSONObject json;
    private final JSONObject data;

    public ComponentModel(JSONObject json, JSONObject data) {
        this.json = json;
        this.data = data;
    }
}
