/*
 * Reports a click on an ad view. It fires the click callback on the UI thread, gathers the ad
 * model, request, view and interaction data into a parameter map, and hands that map with the
 * event parameters to SettingLoader.sendTrackedRequest. Before building the map, report loads the
 * video controller from ServiceFactory and the interrupted flag from ClickStateStore, because the
 * viewability check reads both. That check needs a playable render state, a video view somewhere
 * in the target view tree, and an unobstructed view. Its result decides whether the
 * WebPageLauncher marks the click as pending.
 */
package com.bytedance.sdk.openadsdk.core.render.visibility;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bykv.vk.openvk.component.video.api.controller.VideoController;
import com.bytedance.sdk.component.click.state.ClickStateStore;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.ServiceFactory;
import com.bytedance.sdk.openadsdk.core.setting.load.SettingLoader;
import com.bytedance.sdk.openadsdk.core.web.launch.WebPageLauncher;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.detect.AdRequest;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.encoded.text.decoder.TextDecoder;

import java.util.HashMap;
import java.util.Map;

import encoded.strings.runtime.secondary.decoder.StringDecoder;

public class NativeVideoViewabilityTracker extends AdViewTracker {

    /**
     * Set in report from the cached click state; while true, checkPlayable rejects the ad.
     */
    private boolean interrupted;

    /**
     * Zero means not yet resolved; checkPlayable fills it from AppUtils.getInteractionType and
     * then keeps it.
     */
    private int renderState;

    /**
     * Null until report looks it up; while it is null, the playing and finished checks return
     * false.
     */
    private VideoController videoController;

    private boolean isInterrupted() {
        return this.interrupted;
    }

    /**
     * All three must hold in order: playable, a video view in the target tree, and not obstructed.
     * The first false skips the rest.
     */
    private boolean isViewableNow() {
        if (!checkPlayable()) {
            return false;
        }
        if (!containsVideoView(this.targetView)) {
            return false;
        }
        return !interactionInfo.isObstructed();
    }

    private boolean checkPlayable() {
        if (this.adModel == null) {
            return false;
        }
        if (isInterrupted()) {
            return false;
        }
        if (!AdModel.isVideoImageMode(this.adModel)) {
            return false;
        }
        // Resolved lazily and cached; if the lookup itself yields 0, it is tried again on the next
        // call.
        if (this.renderState == 0) {
            this.renderState = AppUtils.getInteractionType(this.adModel);
        }
        isVideoPlaying();
        isVisibleEnough();
        isVideoFinished();
        // Render state 5 is refused for a native video ad (ad type 1) when the network passes but
        // the video is neither playing nor completed. For example, state 5 on Wi-Fi with network
        // mode 1, and a controller that is not playing and not completed, returns false.
        if (this.renderState == 5 && isNativeVideoAd() && isVisibleEnough() && !isVideoPlaying() && !isVideoFinished()) {
            return false;
        }
        // Apart from that case, only states 1, 2 and 5 count as playable.
        int state = this.renderState;
        return state == 1 || state == 2 || state == 5;
    }

    public boolean isVideoFinished() {
        VideoController videoController = this.videoController;
        if (videoController != null) {
            return videoController.isPlayCompleted();
        }
        return false;
    }

    private boolean isNativeVideoAd() {
        AdModel adModel = this.adModel;
        if (adModel == null || adModel.getAdType() != 1 || !AdModel.isVideoImageMode(this.adModel)) {
            return false;
        }
        return true;
    }

    /**
     * Answers whether the current network meets the mode that settings give for this ad's extra
     * value. Mode 1 needs Wi-Fi, 2 accepts 4G, Wi-Fi or 5G, 3 never passes, and 5 accepts Wi-Fi or
     * 5G. Any other mode, or a null ad model, passes.
     */
    public boolean isVisibleEnough() {
        AdModel adModel = this.adModel;
        if (adModel == null) {
            return true;
        }
        int extra = AppUtils.getExtraInt(adModel);
        // Network types allowed for this ad by the settings
        int networkMode = AppContextHolder.getSettings().getNetworkMode(extra);
        if (networkMode == 1) {
            return NetworkUtils.isWifi(context);
        }
        if (networkMode == 2) {
            return NetworkUtils.is4G(context) || NetworkUtils.isWifi(context) || NetworkUtils.is5G(context);
        }
        if (networkMode == 3) {
            return false;
        }
        if (networkMode == 5) {
            return NetworkUtils.isWifi(context) || NetworkUtils.is5G(context);
        }
        return true;
    }

    /**
     * Depth-first search of the view tree. A NativeVideoTsView or one of a fixed set of ids ends
     * the search with true; a null view, or a leaf without a match, gives false.
     */
    private boolean containsVideoView(View view) {
        if (view == null) {
            return false;
        }
        if (view instanceof NativeVideoTsView) {
            return true;
        }
        if (view.getId() == 2114387961 || view.getId() == 2114387670 || view.getId() == 2114387957 || view.getId() == 2114387770 || view.getId() == 2114387692) {
            return true;
        }
        // Id 2114387632 also counts as a match; any other id falls through to a search of the
        // children.
        if (view.getId() != 2114387632) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (containsVideoView(((ViewGroup) view).getChildAt(i))) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public boolean isVideoPlaying() {
        VideoController videoController = this.videoController;
        if (videoController != null) {
            return videoController.isPlaying();
        }
        return false;
    }

    /**
     * Returns 0 on every path, including the early exit when no click target is found;
     * onReportFinish runs only on the full path.
     */
    @Override // com.bytedance.sdk.openadsdk.core.render.visibility.AdViewTracker
    public int report(final Map<String, Object> map, final AdRequest adRequest) {
        containsVideoView(this.adModel.getAdView());
        onReportStart();
        final AdViewTracker.ClickCallback clickCallback = interactionInfo.getClickCallback();
        // The callback is captured before posting, so the UI thread uses the one present when
        // report began.
        TaskExecutor.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                AdViewTracker.ClickCallback callback = clickCallback;
                if (callback != null) {
                    callback.onClick(NativeVideoViewabilityTracker.this.targetView, NativeVideoViewabilityTracker.this.interactionInfo.getClickData());
                }
            }
        });
        Map<String, Object> eventParams = interactionInfo.getEventParams();
        String clickTarget = this.clickConfig.getClickTarget();
        // An empty configured target falls back to a fixed one; if that is also empty, nothing is
        // sent.
        if (TextUtils.isEmpty(clickTarget)) {
            clickTarget = StringDecoder.decode(new byte[]{}, 202);
        }
        if (TextUtils.isEmpty(clickTarget)) {
            return 0;
        }
        eventParams.put(StringDecoder.decode(new byte[]{}, 153), 1);
        eventParams.put(TextDecoder.decode(new byte[]{}, 3), clickTarget);
        AppUtils.registerBridgeMethods();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(TextDecoder.decode(new byte[]{}, 219), this.adModel);
        hashMap.put(TextDecoder.decode(new byte[]{}, 139), adRequest);
        hashMap.put(StringDecoder.decode(new byte[]{}, 75), this.clickConfig.getSlotInfo());
        hashMap.put(TextDecoder.decode(new byte[]{}, 58), context);
        hashMap.put(StringDecoder.decode(new byte[]{}, 244), interactionInfo.getClickPosition());
        hashMap.put(TextDecoder.decode(new byte[]{}, 85), interactionInfo.getViewInfo());
        hashMap.put(TextDecoder.decode(new byte[]{}, 23), this.targetView);
        // The click counts as an action-control click when the target is a Button, or a TextView
        // whose text contains either of two fixed strings. The button flag in clickConfig can also
        // set it.
        boolean isActionView = false;
        View view = this.targetView;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && (text.toString().contains(TextDecoder.decode(new byte[]{}, 221)) || text.toString().contains(TextDecoder.decode(new byte[]{}, 188)))) {
                isActionView = true;
            }
            if (this.targetView instanceof Button) {
                isActionView = true;
            }
        }
        hashMap.put(TextDecoder.decode(new byte[]{}, 65), isActionView || this.clickConfig.isButtonClick());
        hashMap.put(TextDecoder.decode(new byte[]{}, 246), map);
        AdInteractionBinder binder = interactionInfo.getInteractionBinder();
        if (binder != null) {
            hashMap.put(StringDecoder.decode(new byte[]{}, 218), binder);
            hashMap.put(StringDecoder.decode(new byte[]{}, 149), binder.getBoundView());
            hashMap.putAll(binder.getExtras());
        }
        // Cached state is keyed by the ad model's hash code joined with its cache suffix.
        Map<String, Object> cachedState = ClickStateStore.getInstance().obtain(this.adModel.hashCode() + this.adModel.getCacheSuffix());
        // Must be fetched before isViewableNow below, since the playing and finished checks read
        // it.
        this.videoController = ServiceFactory.get(this.adModel.getListenerKey(), VideoController.class);
        // Removing the entry takes it out of the map before the putAll below, so it is not
        // forwarded. A non-Boolean or absent value leaves interrupted unchanged.
        Object remove = cachedState.remove(StringDecoder.decode(new byte[]{}, 48));
        if (remove instanceof Boolean) {
            this.interrupted = (Boolean) remove;
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, 44), isViewableNow());
        // Cached entries go in after the viewability flag, so they can replace any earlier key;
        // the puts that follow can in turn replace cached ones.
        hashMap.putAll(cachedState);
        hashMap.put(TextDecoder.decode(new byte[]{}, 206), false);
        hashMap.put(StringDecoder.decode(new byte[]{}, 12), interactionInfo.isObstructed());
        hashMap.put(StringDecoder.decode(new byte[]{}, 193), interactionInfo.isRepeatClick());
        WebPageLauncher launcher = new WebPageLauncher(this.adModel, context, interactionInfo.getClickPosition(), interactionInfo.getViewInfo());
        // Pending is set only when the view is not viewable and direct landing is allowed. For
        // example, viewable false and allowed true give !(false || false), which is true.
        launcher.setClickPending(!(isViewableNow() || !interactionInfo.isDirectLandingAllowed()));
        launcher.setScrollEnabled(interactionInfo.isScrollEnabled());
        hashMap.put(TextDecoder.decode(new byte[]{}, 232), false);
        launcher.setExtraParams(hashMap);
        // The activity type comes from the launcher's target activity, so the launcher must be
        // built first.
        hashMap.put(TextDecoder.decode(new byte[]{}, 205), AppUtils.getActivityType(launcher.getTargetActivity()));
        hashMap.put(TextDecoder.decode(new byte[]{}, 140), this.clickConfig.isButtonClick());
        HashMap<String, Object> hashMap2 = new HashMap<>();
        // hashMap2 is passed empty.
        SettingLoader.sendTrackedRequest(this.adModel, eventParams, clickTarget, hashMap, interactionInfo.getClickPosition(), hashMap2);
        onReportFinish();
        return 0;
    }

    /**
     * Static accessor that reads targetView from outside the instance.
     */
    public static View getTargetView(NativeVideoViewabilityTracker v) {
        return v.targetView;
    }
}
