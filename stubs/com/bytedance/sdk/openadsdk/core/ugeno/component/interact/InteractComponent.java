// Stand-in for the ad SDK's interactive component of a template ad (SDK internal, not served): keeps the
// interaction area that the JS bridge estimates and updates, and whether its web page shows.
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import com.bytedance.sdk.openadsdk.core.settings.BoundsRect;

import org.json.JSONObject;

public class InteractComponent {
    private BoundsRect estimatedArea;
    private BoundsRect interactionArea;
    private double areaRatio = -1.0;
    private boolean webViewShown;

    public JSONObject getEstimatedInteractionAreaInfo() {
        return estimatedArea == null ? null : BoundsRect.toJson(estimatedArea);
    }

    public void setEasyPlayInteractionAreaInfo(BoundsRect area) {
        estimatedArea = area;
    }

    public void updateInteractionArea(BoundsRect area, double ratio) {
        interactionArea = area;
        areaRatio = ratio;
    }

    public void clearInteractionArea() {
        interactionArea = null;
        estimatedArea = null;
    }

    public void onWebViewShown() {
        webViewShown = true;
    }

    public void onWebViewHidden() {
        webViewShown = false;
    }
}
