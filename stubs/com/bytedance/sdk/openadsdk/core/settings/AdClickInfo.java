// Stand-in for the ad SDK's click info of an ad (SDK internal, not served): where on screen the click fell and its
// extra data.
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.component.adexpress.ClickInfo;

import org.json.JSONObject;

public class AdClickInfo extends ClickInfo {
    public float clickX;
    public float clickY;
    private JSONObject extraJson;

    public JSONObject getExtraJson() {
        return extraJson;
    }
}
