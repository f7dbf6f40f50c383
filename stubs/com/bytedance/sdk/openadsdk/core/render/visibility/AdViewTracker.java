// Stand-in for the ad SDK's click report step (SDK internal, not served): the last step of a click on an ad's view;
// it keeps the slot, the view's index and the extra data of the click, and reports when enabled.
package com.bytedance.sdk.openadsdk.core.render.visibility;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.detect.AdRequest;
import com.bytedance.sdk.openadsdk.core.touch.detect.DetectComponent;
import com.bytedance.sdk.openadsdk.core.video.player.VideoListener;

import java.util.HashMap;
import java.util.Map;

public class AdViewTracker extends DetectComponent {
    public String slotId;
    public int index;
    public boolean enabled;
    public Map<String, Object> extraInfo = new HashMap<>();

    public AdViewTracker() {
    }

    public AdViewTracker(AdModel adModel, Context context) {
        this.adModel = adModel;
        this.context = context;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // The playing video's listener of the reward page, which a click's report may ask.
    public VideoListener videoListener;

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    // What the ad's view hands this step for its clicks: the callback told of each click and the splash ad that the
    // clicks are on.
    public ClickCallback clickCallback;
    public CSJSplashAd splashAd;

    public interface ClickCallback {
        void onClick(View view, AdEventData data);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setSplashAd(CSJSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    // The ad's click and download controller, which the click goes on to.
    public AdInteractionBinder interactionBinder;

    public void bind(AdInteractionBinder binder) {
        this.interactionBinder = binder;
    }

    // The click's interaction info and click config: the callback, controller, click data and slot that this step
    // holds; the ad's views that would fill the rest are not rebuilt, so a click carries no target, trace or flag.
    protected final InteractionInfo interactionInfo = new InteractionInfo();
    protected final ClickConfig clickConfig = new ClickConfig();

    public class InteractionInfo {
        private final Map<String, Object> eventParams = new HashMap<>();

        public ClickCallback getClickCallback() {
            return clickCallback;
        }

        public AdEventData getClickData() {
            return clickInfo;
        }

        public Map<String, Object> getEventParams() {
            return eventParams;
        }

        public String getClickPosition() {
            return null;
        }

        public int getViewInfo() {
            return 0;
        }

        public AdInteractionBinder getInteractionBinder() {
            return interactionBinder;
        }

        public boolean isObstructed() {
            return false;
        }

        public boolean isRepeatClick() {
            return false;
        }

        public boolean isDirectLandingAllowed() {
            return false;
        }

        public boolean isScrollEnabled() {
            return false;
        }
    }

    public class ClickConfig {
        public String getClickTarget() {
            return null;
        }

        public String getSlotInfo() {
            return slotId;
        }

        public boolean isButtonClick() {
            return false;
        }
    }

    // The hooks around a report, for the steps that extend this one.
    protected void onReportStart() {
    }

    protected void onReportFinish() {
    }

    // The reward page's played seconds, which the click reports go with; the ad service that would mark the reward
    // completed is not rebuilt, so it never is.
    private final RewardState rewardState = new RewardState();

    public void updateProgress(int progress) {
        rewardState.progress = progress;
    }

    public RewardState getRewardState() {
        return rewardState;
    }

    public static class RewardState {
        int progress;

        public boolean isCompleted() {
            return false;
        }
    }

    @Override
    public int onProcess(Map<String, Object> extraInfo, AdRequest request) {
        return report(extraInfo, request);
    }

    // the report of a click; the SDK's native-video ads report through NativeVideoViewabilityTracker
    public int report(Map<String, Object> extraInfo, AdRequest request) {
        return 0;
    }
}
