// Stand-in for the missing part of the ad SDK: EventRequest, a video event to report -- its ad, its tag, the extra
// JSON that goes with it and the stats that write their values into that JSON.
package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONObject;

public class EventRequest<T extends StatsItem> {
    private final AdModel adModel;
    private final String tag;
    private final JSONObject extraJson;
    private final T stats;
    private boolean isFinal;

    public EventRequest(AdModel adModel, String tag, JSONObject extraJson, T stats) {
        this.adModel = adModel;
        this.tag = tag;
        this.extraJson = extraJson == null ? new JSONObject() : extraJson;
        this.stats = stats;
    }

    public boolean isValid() {
        return adModel != null;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public T getStats() {
        return stats;
    }

    // The last event of a play.
    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }
}
