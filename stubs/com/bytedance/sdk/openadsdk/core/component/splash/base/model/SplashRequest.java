// Stand-in for the ad SDK's splash load request (not in the tree): the slot's code id and extra info, the
// request's tracking event, its source tag and ad type.
package com.bytedance.sdk.openadsdk.core.component.splash.base.model;

import com.bytedance.sdk.openadsdk.core.settings.TrackingEvent;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

public class SplashRequest {
    private final String codeId;
    private final AdExtraInfo extraInfo;
    private final TrackingEvent trackingEvent;
    private final String sourceTag;
    private final int adType;
    private int failureCode;
    private String failureMessage;

    public SplashRequest(String codeId, AdExtraInfo extraInfo, TrackingEvent trackingEvent, String sourceTag, int adType) {
        this.codeId = codeId;
        this.extraInfo = extraInfo;
        this.trackingEvent = trackingEvent;
        this.sourceTag = sourceTag;
        this.adType = adType;
    }

    public String getCodeId() {
        return codeId;
    }

    public AdExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public TrackingEvent getTrackingEvent() {
        return trackingEvent;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public int getAdType() {
        return adType;
    }

    // The preload's failure code and message, carried onto the request before the real-time load.
    public void update(int code) {
        failureCode = code;
    }

    public void update(String message) {
        failureMessage = message;
    }
}
