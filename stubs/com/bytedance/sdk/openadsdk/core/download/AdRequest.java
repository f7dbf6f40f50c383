// Stand-in for the missing part of the ad SDK: AdRequest, a preload report request (the ad's code id, the event type,
// the extra JSON and the ad's JSON), built by chained setters.
package com.bytedance.sdk.openadsdk.core.download;

import org.json.JSONObject;

public class AdRequest {
    private String codeId;
    private String eventType;
    private JSONObject extraJson;
    private JSONObject adJson;

    public static AdRequest builder() {
        return new AdRequest();
    }

    public AdRequest setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AdRequest setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public AdRequest setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
        return this;
    }

    public AdRequest setAdJson(JSONObject adJson) {
        this.adJson = adJson;
        return this;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEventType() {
        return eventType;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public JSONObject getAdJson() {
        return adJson;
    }
}
