/*
 * Forwards bridge events to an EventListener2 found through ServiceFactory by the model's event
 * source. Only events whose code is at least 200 are forwarded, together with a map copied from a
 * nested JSON object in the parameters. Every path that completes returns an empty JSON object, so
 * the caller learns nothing about whether an event was delivered.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.api.event.callback.EventListener2;
import com.bytedance.sdk.openadsdk.core.ServiceFactory;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.HashMap;
import java.util.Iterator;

import strings.runtime.text.codec.table.TextDecoder;

import org.json.JSONObject;

/**
 * JS Bridge 处理器 —— 事件分发
 *
 * 若事件码不小于 200，则把参数中的附加字段转为 Map，连同事件码交给 EventListener2
 */
public class EventDispatchHandler extends Callback2<JSONObject, JSONObject> {

    private AdModel dataHolder;

    public EventDispatchHandler(AdModel model) {
        dataHolder = model;
    }

    public static void register(Dispatcher2 disp, AdModel model) {
        disp.register(TextDecoder.decode(new byte[]{},
                122), new EventDispatchHandler(model));
    }

    @Nullable
    @Override
    public JSONObject handle(JSONObject params, CallContext chain) throws Exception {
        JSONObject result = new JSONObject();
        // Without a model there is no event source to look the listener up by, so the call returns
        // the empty result.
        if (dataHolder == null) {
            return result;
        }
        EventListener2 eventLst = ServiceFactory.get(
                dataHolder.getEventSource(), EventListener2.class);
        if (eventLst != null) {
            HashMap<String, Object> extras = new HashMap<>();
            // A missing code becomes -1, and any code below 200, such as 150, is dropped silently,
            // while 200 or 404 goes through.
            int statusCode = params.optInt(TextDecoder.decode(new byte[]{},
                    189), -1);
            if (statusCode >= 200) {
                JSONObject jsonExtra = params.optJSONObject(TextDecoder.decode(new byte[]{},
                        166));
                // A missing or non-object extra field leaves the map empty, but the event is still
                // sent.
                if (jsonExtra != null) {
                    Iterator<String> keyIter = jsonExtra.keys();
                    while (keyIter.hasNext()) {
                        String key = keyIter.next();
                        extras.put(key, jsonExtra.opt(key));
                    }
                }
                eventLst.onEvent(statusCode, extras);
            }
        }
        return result;
    }
}
