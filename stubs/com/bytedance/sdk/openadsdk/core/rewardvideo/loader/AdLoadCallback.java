// Stand-in for the ad SDK's reward/full-screen video load steps (SDK internal, not served): the steps that a video
// ad loader answers, from the load's check to its preload.
package com.bytedance.sdk.openadsdk.core.rewardvideo.loader;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.AdShowCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.TrackingEvent;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

public interface AdLoadCallback {
    boolean validateAndReport(AdExtraInfo request, AdModel ad);

    AdShowCallback createRewardCallback(AdModel ad, AdExtraInfo request, AdLoadListener loadListener, Bundle extraBundle);

    void onAdError(AdExtraInfo request, int errorCode, String errMsg, AdEventInfo adEventInfo);

    AdShowCallback handleAdResponse(AdResponse response, AdEventInfo adEventInfo, TrackingEvent trackingEvent,
            AdExtraInfo request, AdLoadListener loadListener);

    void preload(AdExtraInfo request);
}
