/*
 * Renders an express interaction template over an ad view and controls when that content is shown.
 * render finds the template settings in the ad's size config, takes a cached template or loads
 * one, and posts a RenderTask to the target group. The static accessors let the task and its
 * RenderCallback reach this view's private render, content view and tracker. Content becomes
 * visible only once both a rendered view exists and the listener has received onShow, in either
 * order, and onHide hides it again.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.protect.strings.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.bridge.caller.EasyPlayWidgetCaller;
import com.bytedance.sdk.openadsdk.core.exposure.ExposureReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdExtraConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.ugeno.ResultCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressRender;

import java.util.HashMap;
import java.util.Map;

import protect.text.codec.runtime.core.TextDecoder;

import org.json.JSONObject;

public class ExpressInteractView extends InteractViewBase {

    private ExpressRender expressRender;
    private View contentView;

    private final ExposureReporter adTracker;
    private boolean contentReady = false;

    /**
     * Starts at 2 and is replaced by the size config's mode on each render call.
     */
    private int templateType = 2;

    public ExpressInteractView(AdModel adModel, boolean isExpress, InteractConfig interactConfig, InteractReporter interactReporter) {
        super(adModel, interactConfig, interactReporter);
        this.adTracker = new ExposureReporter(adModel);
        // expressMode is an inherited field set from the constructor argument.
        expressMode = isExpress;
    }

    // Accessors used by the render task and its callbacks
    public static ExpressRender getExpressRender(ExpressInteractView interactView) {
        return interactView.expressRender;
    }

    public static ExposureReporter getAdTracker(ExpressInteractView interactView) {
        return interactView.adTracker;
    }

    public static int getTemplateType(ExpressInteractView interactView) {
        return interactView.templateType;
    }

    public static View getContentView(ExpressInteractView interactView) {
        return interactView.contentView;
    }

    /**
     * Returns the value it stored so callers can assign and use it in one expression.
     */
    public static View setContentView(ExpressInteractView interactView, View contentView) {
        interactView.contentView = contentView;
        return contentView;
    }

    public static ExpressRender setExpressRender(ExpressInteractView interactView, ExpressRender expressRender) {
        interactView.expressRender = expressRender;
        return expressRender;
    }

    public static void showContent(ExpressInteractView interactView) {
        interactView.showContentIfReady();
    }

    public static void dispatchRender(ExpressInteractView interactView, JSONObject json, ViewGroup group, View view, boolean showIcon) {
        interactView.renderWithJson(json, group, view, showIcon);
    }

    public static boolean setContentReady(ExpressInteractView interactView, boolean contentReady) {
        interactView.contentReady = contentReady;
        return contentReady;
    }

    public boolean canInteract() {
        return AdExtraConfig.isSizeValid(adModel);
    }

    public void release() {
        // The content view is dropped before the render is destroyed; contentReady is not reset
        // here.
        contentView = null;
        if (expressRender != null) {
            expressRender.destroy();
        }
    }

    private void showContentIfReady() {
        // Both conditions are needed: onShow may arrive before the render finishes, and
        // RenderCallback calls showContent after adding the view.
        if (contentView != null && contentReady) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public InteractCallback getListener() {
        return listener;
    }

    private final InteractCallback listener = new InteractCallback() {

        @Override
        public void onShow() {
            // Marks the content as wanted so a render that completes later shows it at once.
            contentReady = true;
            showContentIfReady();
        }

        @Override
        public void onStateChange(boolean enabled) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onExceed() {
            // Exceed events are reported only when the version check passes and a tracker exists.
            if (!AdExtraConfig.isVersionSupported()) {
                return;
            }
            if (adTracker != null) {
                adTracker.reportExceedState(adModel);
            }
        }

        @Override
        public void onHide() {
            contentReady = false;
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public boolean isInsideArea(int x, int y) {
        // The allowed area is decided by the ad's size config, not by this view's bounds.
        return AdExtraConfig.getSizeConfig(adModel).isSizeAllowed(x, y);
    }

    public void render(ViewGroup group, View view, boolean showIcon) {
        // With no container there is nothing to render into, so a failed state change is reported
        // with the render type and code 100, and nothing is posted.
        if (group == null) {
            Map<String, Object> datas = new HashMap<>();
            datas.put(TextDecoder.decode(new byte[]{}, 138), getRenderType());
            datas.put(StringDecoder.decode(new byte[]{}, 101), 100);
            reporter.reportStateChange(false, datas);
            return;
        }
        String label = AdExtraConfig.getSizeConfig(adModel).getLabel();
        String url = AdExtraConfig.getSizeConfig(adModel).getUrl();
        templateType = AdExtraConfig.getSizeConfig(adModel).getMode();
        // A cached template that is null or has no keys counts as missing and triggers a load.
        JSONObject json = UgenoUtils.getCachedTemplate(label, url);
        if (json != null && json.length() > 0) {
            renderWithJson(json, group, view, showIcon);
        } else {
            UgenoUtils.loadTemplate(label, url, new ResultCallback() {
                @Override
                public void onResult(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        renderWithJson(jsonObject, group, view, showIcon);
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    private void renderWithJson(JSONObject json, ViewGroup group, View view, boolean showIcon) {
        // Posting to the group runs the render on that view's message queue, whichever thread
        // called render.
        group.post(new RenderTask(this, view, json, group, showIcon));
    }

    public void setTrackListener(EasyPlayWidgetCaller listener) {
        adTracker.setCallback(listener);
    }

    @Override
    public int getRenderType() {
        // This value goes into failure reports from render and RenderCallback.
        return 1;
    }
}
