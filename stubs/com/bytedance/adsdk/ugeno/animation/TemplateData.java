// Stand-in for the ad SDK's template engine (ugeno, not served): the data a template is rendered with (the host's
// context and the template's parameters), where a component's image and settings come from.
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public class TemplateData {
    private Context context;
    private Map<String, Object> params;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getParamMap() {
        return params;
    }

    public JSONObject getData() {
        return params == null ? null : new JSONObject(params);
    }
}
