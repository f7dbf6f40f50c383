/*
 * Links this interaction to a shared request slot. handle looks up a RequestTask by source id in
 * the renderer's RequestRegistry, and if none exists it creates a RequestHandler and stores it.
 * Either way, this object is set as the task's callback. When a result arrives through onResult,
 * the listener fires; the result string itself is not used.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;

import com.bytedance.adsdk.ugeno.event.request.RequestCallback;
import com.bytedance.adsdk.ugeno.event.request.RequestHandler;
import com.bytedance.adsdk.ugeno.event.request.RequestRegistry;
import com.bytedance.adsdk.ugeno.event.request.RequestTask;

/**
 * 请求
 */
public class RequestInteraction extends Interaction implements RequestCallback {

    private RequestTask loader;

    public RequestInteraction(Context context) {
        super(context);
    }

    @Override
    public boolean handle(Object... args) {
        // The args are not read; only the renderer's registry and sourceId decide which task is
        // used.
        RequestRegistry style = renderer.getStrokeStyle();
        if (style != null) {
            loader = style.get(sourceId);
            if (loader != null) {
                loader.setCallback(this);
            } else {
                // 尚未有对应请求时登记一个新的
                loader = new RequestHandler();
                loader.setCallback(this);
                style.put(sourceId, loader);
            }
        }
        // Always returns false, so the triggering event is never consumed.
        return false;
    }

    @Override
    public void onResult(String result) {
        // 拿到结果
        listener.onAction(renderer, sourceId, config.getExtra());
    }
}
