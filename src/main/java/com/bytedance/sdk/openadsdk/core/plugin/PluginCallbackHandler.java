/*
 * Receives plugin calls through applyFunction, takes the argument bundle out of the value set
 * under one fixed key and routes it by event code in dispatchPluginCall. Codes 1, 4 and 3 answer
 * with a single-entry value set (device id, start time or the app's extra JSON); codes 8, 9 and 6
 * go to hooks that return null unless a subclass overrides them; code 10 queues an event record;
 * any other code returns null. applyFunction drops the dispatch result and always returns null, so
 * only side effects of the handlers reach the caller.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import android.util.SparseArray;

import com.OO.OoOO.o.OO;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.dispatch.PluginFunction;

import java.util.UUID;
import java.util.function.LongSupplier;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;
import oOoOoOO.plugin.api.proto.value.bridge.PluginBridge;

import org.json.JSONObject;

public abstract class PluginCallbackHandler extends PluginFunction implements LongSupplier {
    @Override
    public <T> T applyFunction(int eventCode, PluginValueSet valueSet, Class<T> returnType)
    {
        int key = -99999979;
        // The bundle may be null; the built-in handlers accept that, and the hooks receive it as
        // is.
        SparseArray<Object> bundle = valueSet.objectValue(key, SparseArray.class);
        dispatchPluginCall(eventCode, bundle);
        return null;
    }

    public PluginValueSet handleSparseCall(int eventCode, SparseArray<Object> bundle) {
        return null;
    }

    /**
     * Returns null when the app has no extra JSON, so the plugin gets no value set at all.
     */
    public PluginValueSet buildUserInfoSet(int eventCode, SparseArray<Object> bundle) {
        JSONObject userExtra = AppContextHolder.getInstance().getExtraJson();
        if (userExtra != null) {
            PluginBridge pluginBridge = PluginBridge.create();
            int key = 33;
            pluginBridge.values.put(key, userExtra);
            return pluginBridge.build();
        }
        return null;
    }

    public PluginValueSet buildDeviceIdSet(int eventCode) {
        PluginBridge pluginBridge = PluginBridge.create();
        int key = 32;
        String startTime = String.valueOf(AppUtils.getStartTime());
        pluginBridge.values.put(key, startTime);
        return pluginBridge.build();
    }

    /**
     * Code 10 falls through to the shared null return after queuing its record.
     */
    public PluginValueSet dispatchPluginCall(int eventCode, SparseArray<Object> bundle)  {
        switch (eventCode) {
            case 1:
                return buildSessionIdSet(eventCode);
            case 4:
                return buildDeviceIdSet(eventCode);
            case 3:
                return buildUserInfoSet(eventCode, bundle);
            case 8:
                PluginEvent pluginEvent = new PluginEvent(bundle, eventCode);
                return handleEvent(eventCode, pluginEvent);
            case 9:
                return handleSparseCall(eventCode, bundle);
            case 6:
                PluginRequestValues requestValues = new PluginRequestValues(bundle, eventCode);
                return handleRequest(eventCode, requestValues);
            case 10:
                sendEventRecord(bundle);
                break;
        }

        return null;
    }

    /**
     * Adds the event name to the plugin's JSON, wraps it with a random UUID, priority 0 and the
     * data-event flag, and hands it to the session registry. A null event object throws on put and
     * is only logged.
     */
    private void sendEventRecord(SparseArray<Object> bundle) {
        if (bundle != null) {
            try {
                guard.plugin.bridge.value.core.impl.PluginBridge pluginArgs = new guard.plugin.bridge.value.core.impl.PluginBridge(bundle);
                PluginValueSet valueSet = pluginArgs.getValueSet();
                if (valueSet != null) {
                    String eventName = valueSet.stringValue(6);
                    JSONObject eventData = valueSet.objectValue(7,JSONObject.class);
                    eventData.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 96), eventName);
                    ResponseInfo info = new ResponseInfo(UUID.randomUUID().toString(), eventData);
                    info.setPriority((byte) 0);
                    byte REQUEST_TYPE_DATA_EVENT = 2;
                    info.setFlag(REQUEST_TYPE_DATA_EVENT);
                    SessionRegistry.addEvent(info, OO.oo0oOoOO(new byte[]{}, 1));
                }
            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }
        }
    }

    public PluginValueSet handleRequest(int eventCode, PluginRequestValues requestValues) {
        return null;
    }

    public PluginValueSet handleEvent(int eventCode, PluginEvent pluginEvent) {
        return null;
    }

    public PluginValueSet buildSessionIdSet(int eventCode) {
        PluginBridge bridge = PluginBridge.create();
        int key = 31;
        String deviceId = AdDeviceInfo.getDeviceId();
        bridge.values.put(key, deviceId);
        return bridge.build();
    }

    /**
     * Returns a fixed constant for every handler.
     */
    @Override
    public long getAsLong() {
        return -99999981L;
    }
}
