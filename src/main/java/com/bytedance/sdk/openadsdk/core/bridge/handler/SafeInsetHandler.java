/*
 * Reports the screen's cutout safe insets to the bridge caller, along with extra info from the
 * model. buildSafeInsets walks controller, context, activity window, decor view and root window
 * insets, returning null at the first missing link. handle then adds the insets with putOpt, so
 * when any link is missing the insets key is absent and only the model's extra info, if any, is
 * returned.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.text.cipher.util.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.lang.ref.WeakReference;

import strings.runtime.text.codec.table.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS Bridge 处理器 —— 获取安全区域信息
 *
 * 返回 DisplayCutout 的四边安全边距（仅 API 28+ 且位于 Activity 中时），
 * 以及 AdModel 提供的附加信息
 */
public class SafeInsetHandler extends Callback2<JSONObject, JSONObject> {

    /**
     * Weak, so the handler does not hold the controller, and through it the activity context,
     * after they are released.
     */
    private WeakReference<AdInteractionController> adRef;

    private AdModel dataHolder;

    public SafeInsetHandler(AdInteractionController ctrl, AdModel data) {
        adRef = new WeakReference<>(ctrl);
        dataHolder = data;
    }

    private JSONObject buildSafeInsets() {
        if (adRef == null) {
            return null;
        }
        AdInteractionController ctrl = adRef.get();
        if (ctrl == null) {
            return null;
        }
        Context ctx = ctrl.getContext();
        if (ctx == null) {
            return null;
        }
        // A non-Activity context, such as the application context, has no window here, so it falls
        // through to null.
        if (ctx instanceof Activity) {
            Window wnd = ((Activity) ctx).getWindow();
            if (wnd == null) {
                return null;
            }
            View decor = wnd.getDecorView();
            if (decor == null) {
                return null;
            }
            // 只在 API 28+ 支持异形屏
            if (Build.VERSION.SDK_INT >= 28) {
                // getRootWindowInsets returns null while the decor view is not attached to a
                // window.
                WindowInsets winIns = decor.getRootWindowInsets();
                if (winIns == null) {
                    return null;
                }
                DisplayCutout cut = winIns.getDisplayCutout();
                // 非异形屏设备上没有 DisplayCutout
                if (cut == null) {
                    return null;
                }
                try {
                    // Each of the four values is in pixels, as reported by DisplayCutout.
                    JSONObject inset = new JSONObject();
                    inset.put(TextDecoder.decode(new byte[]{},
                            140), cut.getSafeInsetTop());
                    inset.put(TextDecoder.decode(new byte[]{},
                            111), cut.getSafeInsetBottom());
                    inset.put(StringDecoder.decode(new byte[]{},
                            52), cut.getSafeInsetLeft());
                    inset.put(TextDecoder.decode(new byte[]{},
                            213), cut.getSafeInsetRight());
                    return inset;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    public static void register(Dispatcher2 disp, AdModel model, AdInteractionController ctrl) {
        disp.register(TextDecoder.decode(new byte[]{},
                14), new SafeInsetHandler(ctrl, model));
    }

    @Override
    public JSONObject handle(JSONObject params, CallContext chain) throws Exception {
        JSONObject result = new JSONObject();
        // putOpt skips the key when the value is null, unlike put, so missing insets give no key
        // rather than a null entry.
        result.putOpt(TextDecoder.decode(new byte[]{},
                105), buildSafeInsets());
        if (dataHolder != null) {
            // put with a null value removes the key, so a null extra info leaves the result
            // without that field.
            result.put(TextDecoder.decode(new byte[]{},
                    160), dataHolder.getExtraInfo());
        }
        return result;
    }
}
