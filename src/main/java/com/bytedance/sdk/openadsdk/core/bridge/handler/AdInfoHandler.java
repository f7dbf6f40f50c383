/*
 * Answers a bridge call with ad information. The handler is registered under a fixed key on a
 * Dispatcher2, and each handle call returns whatever the controller's getAdInfo gives. When no
 * controller was passed in, it instead returns a small JSON object built locally that holds the
 * code -1 and a string message.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.text.cipher.util.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import strings.runtime.text.codec.table.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS Bridge 处理器 —— 获取广告信息
 *
 * 返回 AdInteractionController 提供的广告信息；控制器为空时返回错误码 -1
 */
public class AdInfoHandler extends Callback2<JSONObject, JSONObject> {

    /**
     * Held as a strong reference and never reassigned after construction, so the null check in
     * buildAdInfo reflects only what the constructor received.
     */
    private AdInteractionController adView;

    public AdInfoHandler(AdInteractionController view) {
        adView = view;
    }

    public JSONObject buildAdInfo() {
        JSONObject result = new JSONObject();
        if (adView == null) {
            try {
                result.put(StringDecoder.decode(new byte[]{},
                        22), -1);
                result.put(TextDecoder.decode(new byte[]{},
                        93), TextDecoder.decode(new byte[]{},
                        18));
            } catch (JSONException e) {
                // JSONException is checked, so it is rethrown wrapped in an unchecked exception,
                // and handle sees a RuntimeException rather than an error result.
                throw new RuntimeException(e);
            }
            return result;
        }
        return adView.getAdInfo();
    }

    public static void register(Dispatcher2 disp, AdInteractionController ctrl) {
        disp.register(StringDecoder.decode(new byte[]{},
                189), new AdInfoHandler(ctrl));
    }

    @Override
    public JSONObject handle(JSONObject inputData, CallContext chain) throws Exception {
        // The input data and call context are ignored, and each call rebuilds the result from
        // scratch.
        return buildAdInfo();
    }
}
