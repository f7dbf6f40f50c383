// Stand-in for the ad SDK's external click id builder (SDK internal, not served): the click id that an event carries
// is the ad's own click id; with no ad, there is none.
package com.bytedance.sdk.openadsdk.core.fc.m.event;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONObject;

public class ExternalClickIDCalculator {
    private String label;
    private JSONObject extra;
    private AdModel adModel;

    public static ExternalClickIDCalculator create() {
        return new ExternalClickIDCalculator();
    }

    public ExternalClickIDCalculator setLabel(String label) {
        this.label = label;
        return this;
    }

    public ExternalClickIDCalculator setExtra(JSONObject extra) {
        this.extra = extra;
        return this;
    }

    public ExternalClickIDCalculator setAdModel(AdModel adModel) {
        this.adModel = adModel;
        return this;
    }

    public String calculate() {
        return adModel != null ? adModel.getClickId() : null;
    }
}
