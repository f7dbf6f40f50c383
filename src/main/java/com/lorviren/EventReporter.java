/*
 * Sends analytics events to the shared AdSourceUtil instance, always passing the application
 * obtained from AdManager. The three entry points differ only in how they build parameters: a map
 * of arbitrary objects is turned into strings, a string map is passed through as is, or one
 * specific event gets a fixed parameter set whose values come from NativeBridge. Every method
 * catches any Throwable and prints its stack trace, so a reporting failure never reaches the
 * caller.
 */
package com.lorviren;

import android.text.TextUtils;

import com.codec.text.util.StringDecoder;
import com.brinerix.config.NativeBridge;

import java.util.HashMap;
import java.util.Map;

import app.common.strings.codec.decode.TextDecoder;
import app.report.AdManager;
import tracking.dispatch.AdSourceUtil;

public final class EventReporter {

    private EventReporter() {
    }

    private static boolean sReserved = false;

    public static void checkFlag() {
        boolean f = sReserved;
    }

    /**
     * 上报Event事件
     *
     * @param event    上报的事件key
     * @param bindData 上报事件需要的参数
     */
    public static void reportEvent(String event, Map<String, Object> bindData) {
        try {
            // Each value is converted by string concatenation, so a null value is sent as the text
            // "null" rather than dropped. A null bindData leaves the map empty, and the event is
            // still sent with no parameters.
            HashMap<String, String> param = new HashMap<>();
            if (bindData != null) {
                for (String key : bindData.keySet()) {
                    param.put(key, "" + bindData.get(key));
                }
            }
            AdSourceUtil.getInstance().event(AdManager.getManager()
                    .getApplication(), event, param);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报Event事件
     *
     * @param event    上报的事件key
     * @param bindData 上报事件需要的参数
     */
    public static void reportEventWithParams(String event, HashMap<String, String> bindData) {
        try {
            // The caller's map is handed over without copying or conversion, so later changes the
            // caller makes to it are not isolated from the report.
            AdSourceUtil.getInstance().event(AdManager.getManager().getApplication(), event, bindData);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报Event事件
     *
     * @param event 上报的事件key
     */
    public static void reportEventWithInfo(String event) {
        try {
            // 特定事件附带额外参数
            if (TextUtils.equals(event, TextDecoder.decode(new byte[]{}, 9))) {
                HashMap paramMap = new HashMap();
                // Each of the four entries pairs a decoded key with the value NativeBridge
                // resolves for a second decoded string.
                paramMap.put(StringDecoder.decode(new byte[]{}, 86), NativeBridge.resolve(TextDecoder.decode(new byte[]{}, 252)));
                paramMap.put(TextDecoder.decode(new byte[]{}, 83), NativeBridge.resolve(StringDecoder.decode(new byte[]{}, 173)));
                paramMap.put(StringDecoder.decode(new byte[]{}, 150), NativeBridge.resolve(TextDecoder.decode(new byte[]{}, 31)));
                paramMap.put(StringDecoder.decode(new byte[]{}, 225), NativeBridge.resolve(TextDecoder
                        .decode(new byte[]{}, 93)));
                AdSourceUtil.getInstance().event(AdManager.getManager().getApplication(), event, paramMap);
            } else {
                AdSourceUtil.getInstance().event(AdManager.getManager().getApplication(), event);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
