/*
 * Returns, for each bridge call, what NativeExpressJson.filterJson produces from the JSON object
 * stored at registration and the call's parameters. The stored object is the same instance on
 * every call.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.nativeexpress.intercept.NativeExpressJson;

import strings.runtime.text.codec.table.TextDecoder;

import org.json.JSONObject;

/**
 * JS Bridge 处理器 —— 原生模板数据
 *
 * 将保存的 JSON 与请求参数交给 NativeExpressJson.filterJson 处理并返回其结果
 */
public class NativeExpressHandler extends Callback2<JSONObject, JSONObject> {

    private JSONObject payload;

    public NativeExpressHandler(JSONObject p) {
        payload = p;
    }

    public static void register(Dispatcher2 disp, JSONObject p) {
        disp.register(TextDecoder.decode(new byte[]{},
                35), new NativeExpressHandler(p));
    }

    @Override
    public JSONObject handle(JSONObject q, CallContext chain) throws Exception {
        // There are no null checks here, so a null stored object or null parameters are passed
        // straight to filterJson.
        return NativeExpressJson.filterJson(payload, q);
    }
}
