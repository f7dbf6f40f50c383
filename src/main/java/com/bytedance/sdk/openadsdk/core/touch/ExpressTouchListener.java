/*
 * Connects touch listening to an ad's click pipeline. The constructor builds the renderer through
 * componentHolder and then expects the holder to return VideoTouchHandler and AdViewTracker,
 * passing them the slot id and image index. On a click, handleClick stops when the ad model's
 * expose check returns true; otherwise it copies the video handler's extra info into the tracker,
 * points the renderer at the clicked view and click data, starts it and marks the click time.
 */
package com.bytedance.sdk.openadsdk.core.touch;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.detect.AdRequest;
import com.bytedance.sdk.openadsdk.core.render.visibility.AdViewTracker;
import com.bytedance.sdk.openadsdk.core.touch.fallback.VideoTouchHandler;

public class ExpressTouchListener extends BaseClickTouchListener {
    public AdRequest renderer;
    public final AdModel adModel;
    public final int index;
    public final String slotId;
    /**
     * Mirrored into clickInfo by setAdState.
     */
    public int adState = 1;


    public ExpressTouchListener(Context ctx, AdModel ad, String slotId, int imgIndex) {
        super(ctx);
        this.adModel = ad;
        this.slotId = slotId;
        this.index = imgIndex;
        // Runs after super, which creates clickInfo and resolves the context used here.
        initComponents();
    }

    private void initComponents() {
        renderer = componentHolder.createRenderer(adModel, context, this, isSkipEnabled());
        renderer.setClickInfo(clickInfo);
        findComponent(VideoTouchHandler.class).setSourceType(slotId);
        findComponent(AdViewTracker.class).setSlotId(slotId);
        findComponent(AdViewTracker.class).setIndex(index);
        if (isSkipEnabled()) {
            findComponent(AdViewTracker.class).setEnabled(true);
        }
    }

    /**
     * False here; a subclass returning true enables AdViewTracker at construction.
     */
    public boolean isSkipEnabled() {
        return false;
    }

    public void setDeviceId(int deviceId) {
        clickInfo.setDeviceId(deviceId);
    }

    public void setSource(int source) {
        clickInfo.setToolType(source);
    }

    public AdEventData getClickInfo() {
        return clickInfo;
    }

    /**
     * 设置广告状态
     */
    public void setAdState(int adState) {
        this.adState = adState;
        if (clickInfo != null) {
            clickInfo.setAdState(adState);
        }
    }

    public void setTargetView(View view) {
        clickInfo.setTargetView(view);
    }


    public void setToolType(int toolType) {
        clickInfo.setSource(toolType);
    }

    /**
     * The renderer keeps the previous object until the next handleClick passes it the new one.
     */
    public void setClickInfo(AdEventData clickInfo) {
        this.clickInfo = clickInfo;
    }

    public void setRootView(View rootView) {
        clickInfo.setRootView(rootView);
    }

    public View dislikeView;

    public void setDislikeView(View dislikeView) {
        this.dislikeView = dislikeView;
    }

    @Override
    public void handleClick(View v, AdEventData info) {
        // A true result drops the click before any component sees it.
        if (AdModel.checkAndReportExpose(adModel)) {
            return;
        }
        findComponent(AdViewTracker.class).setExtraInfo(findComponent(VideoTouchHandler.class).getExtraInfo());
        renderer.setTargetView(v);
        // A null info is replaced with a fresh AdEventData so the renderer never receives null.
        if (info == null) {
            info = new AdEventData();
        }
        renderer.setClickInfo(info);
        renderer.start();
        AdModel.markClickTime(adModel);
    }
}
