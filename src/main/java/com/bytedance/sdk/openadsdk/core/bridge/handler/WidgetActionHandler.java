/*
 * Maps an integer action type from the bridge parameters onto one of five WidgetListener
 * callbacks. It answers with a new empty JSON object whether or not any callback ran.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.text.cipher.util.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.widget.listener.WidgetListener;

import strings.runtime.text.codec.table.TextDecoder;

import org.json.JSONObject;

/**
 * JS Bridge 处理器 —— Widget 操作
 *
 * 根据参数中的操作类型（1~5）分发给 WidgetListener 的对应方法
 */
public class WidgetActionHandler extends Callback2<JSONObject, JSONObject> {

    private WidgetListener widgetListener;

    public WidgetActionHandler(WidgetListener lst) {
        widgetListener = lst;
    }

    public JSONObject buildEmptyResult() {
        return new JSONObject();
    }

    public static void register(Dispatcher2 disp, WidgetListener lst) {
        disp.register(TextDecoder.decode(new byte[]{},
                174), new WidgetActionHandler(lst));
    }

    @Override
    public JSONObject handle(JSONObject params, CallContext chain) throws Exception {
        dispatchAction(params);
        return buildEmptyResult();
    }

    private void dispatchAction(JSONObject params) {
        if (params != null && widgetListener != null) {
            // optInt without a default yields 0 for a missing or non-numeric value, and 0 matches
            // no case, so nothing is dispatched.
            int controlType = params.optInt(StringDecoder.decode(new byte[]{},
                    169));
            // For example, 3 calls onRefresh, while 6 falls through every case with no effect.
            switch (controlType) {
                case 0x01:
                    // Open, close, pause and resume pass null to the listener, and only refresh
                    // takes no argument.
                    widgetListener.onOpen(null);
                    break;
                case 0x02:
                    widgetListener.onClose(null);
                    break;
                case 0x03:
                    widgetListener.onRefresh();
                    break;
                case 0x04:
                    widgetListener.onPause(null);
                    break;
                case 0x05:
                    widgetListener.onResume(null);
                    break;
            }
        }
    }
}
