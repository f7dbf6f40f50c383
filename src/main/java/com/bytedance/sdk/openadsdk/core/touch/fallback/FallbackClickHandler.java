/*
 * Reports or displays a fallback as one detect-component step after a click. onProcess returns 0
 * on every path and acts only when the SDK manager is initialized, a ClickCondition callback is
 * set, and that callback returns false from isSkipEnabled. Then, without an EmptyView, it adds a
 * flag entry to params and sends ad stats with the action key and ratio; with one, it shows a
 * message on that view instead.
 */
package com.bytedance.sdk.openadsdk.core.touch.fallback;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.detect.AdRequest;
import com.bytedance.sdk.openadsdk.core.touch.detect.DetectComponent;

import java.util.HashMap;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class FallbackClickHandler extends DetectComponent {

    public ClickCondition callback;

    private EmptyView emptyView;


    private Map<String, Object> params;

    private String actionKey;

    private Double ratio;

    public FallbackClickHandler() {
    }

    public FallbackClickHandler(AdModel adModel, Context context) {
        this.adModel = adModel;
        this.context = context;
        // Only this constructor creates params; after the no-argument one, the first addParams
        // adopts the caller's map and later calls write into it.
        this.params = new HashMap<>();
    }

    public void setAction(String action) {
        this.actionKey = action;
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
    }


    public void setCallback(ClickCondition clickCondition) {
        this.callback = clickCondition;
    }

    public void addParams(Map<String, Object> params) {
        if (this.params == null) {
            this.params = params;
        } else {
            // Merging replaces entries with equal keys.
            this.params.putAll(params);
        }
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    @Override
    public int onProcess(Map<String, Object> timeStr, AdRequest req) {
        if (!AppContextHolder.getSdkManager().isInitialized()) {
            return 0;
        }

        if (callback == null) {
            return 0;
        }

        if (callback.isSkipEnabled()) {
            return 0;
        }

        if (emptyView == null) {
            // The params map persists across calls, so entries from earlier addParams calls are
            // sent again each time.
            params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 52), 1);
            AdEventReporter.reportAdStats(adModel, actionKey, params, ratio);
        } else {
            emptyView.showMessage(oo0oOoOO.oo0oOoOO(new byte[]{}, 40));
        }
        return 0;
    }

    public interface ClickCondition {
        boolean isSkipEnabled();
    }
}
