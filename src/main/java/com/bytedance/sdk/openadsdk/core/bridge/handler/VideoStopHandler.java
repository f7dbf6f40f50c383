/*
 * Stops playback in a web view when the SDK manager allows stopping for the application context.
 * The answer carries code 0 and a message on success, or code -1 and a message when stopping is
 * not allowed or the view is null.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.text.cipher.util.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import strings.runtime.text.codec.table.TextDecoder;

import org.json.JSONObject;

/**
 * JS Bridge 处理器 —— 停止播放
 *
 * 若 AdSdkManager 允许且 WebView 存在，则让 WebView 停止播放并返回成功，
 * 否则返回错误码 -1
 */
public class VideoStopHandler extends Callback2<JSONObject, JSONObject> {

    private String label;
    /**
     * Held strongly, unlike the weakly held views of the other handlers here, so this handler
     * keeps the web view reachable for as long as the handler itself is reachable.
     */
    private SSWebView webView;

    public VideoStopHandler(SSWebView view, String lbl) {
        webView = view;
        label = lbl;
    }

    public JSONObject buildResult() {
        JSONObject result = new JSONObject();
        try {
            if (AdSdkManager.getInstance().isStopAllowed(AppContextHolder.getContext())
                    && webView != null) {

                result.put(StringDecoder.decode(new byte[]{},
                        43), 0);
                result.put(TextDecoder.decode(new byte[]{},
                        132), StringDecoder.decode(new byte[]{},
                        255));

                // The success fields are in place before stopPlayback runs, so an exception from
                // it still leaves a success answer.
                webView.stopPlayback();

            } else {
                result.put(TextDecoder.decode(new byte[]{},
                        176), -1);
                result.put(StringDecoder.decode(new byte[]{},
                        219), StringDecoder.decode(new byte[]{},
                        133));
            }
        } catch (Throwable t) {
        }
        return result;
    }

    public static void register(Dispatcher2 disp, SSWebView view, String lbl) {
        disp.register(TextDecoder.decode(new byte[]{},
                243), new VideoStopHandler(view, lbl));
    }

    @Override
    public JSONObject handle(JSONObject params, CallContext chain) throws Exception {
        return buildResult();
    }
}
