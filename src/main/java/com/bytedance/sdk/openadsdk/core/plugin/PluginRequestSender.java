/*
 * Lets a subclass send its ad JSON to a plugin through the toggle config and react to the answer.
 * reportAdInfo first checks the subclass's isEnabled, then that a config exists and is supported,
 * builds the JSON with createAdJson and passes it with a callback. The callback reports the
 * returned values together with that same JSON and then hands them to onPluginEvent.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.dispatch.PluginFunction;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public abstract class PluginRequestSender {

    public void reportAdInfo(Context context) {
        if(!isEnabled()) {
            return;
        }
        AdToggleConfig config = AutoService.get(AdToggleConfig.class);
        if (config != null && config.isSupported()) {
            JSONObject json = createAdJson(context);
            config.invokeWithData(oo0oOoOO.oo0oOoOO(new byte[]{}, 147), json, new PluginFunction() {
                @Override
                public <T> T applyFunction(int eventCode, PluginValueSet valueSet, Class<T> returnType)
                {
                    SparseArray<Object> sparseArray = valueSet.objectValue(-99999979, SparseArray.class);
                    EventReporter.getInstance();
                    // The JSON reported here is the one that was sent, captured from the enclosing
                    // call.
                    EventReporter.reportPluginValues(sparseArray, json);
                    PluginEvent pluginEvent = new PluginEvent(sparseArray, eventCode);
                    onPluginEvent(eventCode, pluginEvent);
                    return null;
                }
            });
        }
    }

    public abstract  JSONObject createAdJson(Context context);

    public abstract void onPluginEvent(int type, PluginEvent pluginEvent);

    public abstract boolean isEnabled();
}
