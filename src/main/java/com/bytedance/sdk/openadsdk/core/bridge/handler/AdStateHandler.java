/*
 * Answers a bridge call with the controller's current state under one key. The controller is held
 * weakly, so once it has been collected handle returns an empty JSON object instead of failing.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.text.cipher.util.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * JS Bridge 处理器 —— 获取广告当前状态
 *
 * 从 AdInteractionController 中取出当前状态，封装成 JSON 返回
 */
public class AdStateHandler extends Callback2<JSONObject, JSONObject> {

    /**
     * Weak, so a registered handler does not keep the controller alive after its owner is gone.
     */
    private WeakReference<AdInteractionController> adRef;

    public AdStateHandler(AdInteractionController ctrl) {
        adRef = new WeakReference<>(ctrl);
    }

    public static void register(Dispatcher2 disp, AdInteractionController ctrl) {
        disp.register(StringDecoder.decode(new byte[]{},
                114), new AdStateHandler(ctrl));
    }

    @Override
    public JSONObject handle(JSONObject p, CallContext chain) throws Exception {
        JSONObject result = new JSONObject();
        if (adRef != null && adRef.get() != null) {
            AdInteractionController ctrl = adRef.get();
            // get() is read a second time, so the controller can be collected between the two
            // reads, and this inner null check covers that gap.
            if (ctrl != null) {
                result.put(StringDecoder.decode(new byte[]{},
                        119), ctrl.getState());
            }
        }
        return result;
    }
}
