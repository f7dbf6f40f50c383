// Stand-in for the ad SDK's view-rect measurement (not in the tree): holds an ad view's largest and actual
// rects (as JSON) and how far it exceeds its area.
package com.bytedance.sdk.openadsdk.core.exposure;

import org.json.JSONObject;

public class ViewRectInfo {
    private final JSONObject maxRectJson;
    private final JSONObject actualRectJson;
    private final float exceedAreaRate;

    public ViewRectInfo(JSONObject maxRectJson, JSONObject actualRectJson, float exceedAreaRate) {
        this.maxRectJson = maxRectJson;
        this.actualRectJson = actualRectJson;
        this.exceedAreaRate = exceedAreaRate;
    }

    public JSONObject getMaxRectJson() {
        return maxRectJson;
    }

    public JSONObject getActualRectJson() {
        return actualRectJson;
    }

    public float getExceedAreaRate() {
        return exceedAreaRate;
    }
}
