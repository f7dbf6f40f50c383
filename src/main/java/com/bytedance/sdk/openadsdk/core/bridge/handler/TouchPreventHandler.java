/*
 * Lets a bridge caller toggle whether the weakly held web view prevents touch events, and reports
 * success as a boolean. A missing flag means false, so a call without it turns prevention off when
 * the view still exists.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.text.cipher.util.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.widget.SSWebView;

import java.lang.ref.WeakReference;

import strings.runtime.text.codec.table.TextDecoder;

import org.json.JSONObject;

/**
 * JS Bridge 处理器 —— 设置 WebView 是否拦截触摸事件
 *
 * 根据参数中的布尔值调用 setIsPreventTouchEvent，返回是否设置成功
 */
public class TouchPreventHandler extends Callback2<JSONObject, JSONObject> {

    private WeakReference<SSWebView> webViewRef;

    public TouchPreventHandler(SSWebView view) {
        webViewRef = new WeakReference<>(view);
    }

    public static void register(Dispatcher2 disp, SSWebView view) {
        disp.register(StringDecoder.decode(new byte[]{},
                185), new TouchPreventHandler(view));
    }

    @Override
    public JSONObject handle(JSONObject c, CallContext chain) throws Exception {
        JSONObject result = new JSONObject();
        try {
            boolean enable = c.optBoolean(StringDecoder.decode(new byte[]{},
                    210), false);
            // Once the view has been collected, nothing is changed and false is reported.
            SSWebView view = webViewRef.get();
            if (view != null) {
                view.setIsPreventTouchEvent(enable);
                result.put(TextDecoder.decode(new byte[]{},
                        34), true);
            } else {
                result.put(StringDecoder.decode(new byte[]{},
                        133), false);
            }
        } catch (Throwable t) {
            result.put(TextDecoder.decode(new byte[]{},
                    213), false);
        }
        return result;
    }
}
