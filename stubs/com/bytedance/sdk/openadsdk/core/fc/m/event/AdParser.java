// Stand-in for the ad SDK's preload page-data parser (not in the tree): the ad a preload's data holds, with the
// code id and event type it was requested under and the ad's source tag.
package com.bytedance.sdk.openadsdk.core.fc.m.event;

import com.bytedance.sdk.openadsdk.core.AdModelParser;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONObject;

public class AdParser {
    public final AdModel model;
    public final String sourceTag;
    public String codeId;
    public String eventType;

    private AdParser(AdModel model) {
        this.model = model;
        this.sourceTag = model.getSourceTag();
    }

    // The ad the data holds, or null when it holds none.
    public static AdParser parse(JSONObject data) {
        AdModel model = data == null ? null : AdModelParser.parse(data);
        return model == null ? null : new AdParser(model);
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
