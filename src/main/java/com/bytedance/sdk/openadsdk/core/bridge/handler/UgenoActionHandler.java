/*
 * Pauses the player behind a weak reference supplied at registration, and reports a boolean
 * outcome. The reference object passed in is stored as is, so whoever created it controls what it
 * points to.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.cipher.util.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.ugeno.render.PlayerController;

import java.lang.ref.WeakReference;

import strings.runtime.text.codec.table.TextDecoder;

import org.json.JSONObject;

/**
 * JS Bridge 处理器 —— uGeno 交互
 *
 * 调用 PlayerController.pause() 并回传是否成功
 */
public class UgenoActionHandler extends Callback2<JSONObject, JSONObject> {

    private AdInteractionController adView;

    /**
     * May itself be null as well as empty, and both cases lead to the false result.
     */
    private WeakReference<PlayerController> ugenoRef;

    public UgenoActionHandler(AdInteractionController ctrl, WeakReference<PlayerController> ugRef) {
        adView = ctrl;
        ugenoRef = ugRef;
    }

    public static void register(Dispatcher2 disp, AdInteractionController ctrl, WeakReference<PlayerController> ugRef) {
        disp.register(StringDecoder.decode(new byte[]{},
                67), new UgenoActionHandler(ctrl, ugRef));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject inputData, @NonNull CallContext chain) throws Exception {
        JSONObject result = new JSONObject();
        if (ugenoRef != null && ugenoRef.get() != null) {
            PlayerController pc = ugenoRef.get();
            // pause runs on whichever thread dispatches the bridge call, since this handler does
            // not switch threads.
            pc.pause();
            // true is reported only after pause returns, and an exception from pause escapes
            // handle because nothing here catches it.
            result.put(StringDecoder.decode(new byte[]{},
                    18), true);
        } else {
            result.put(TextDecoder.decode(new byte[]{},
                    230), false);
        }
        return result;
    }
}
