/*
 * Reads on/off settings and starts the plugin. initPlugin stops if the app context is not
 * plugin-ready, then asks the bridge function two Boolean questions. A missing or false first
 * answer ends the start, while a missing or false second answer triggers a plugin load. Finally
 * the registered AdToggleConfig is initialized, and each of its replies is relayed to the caller's
 * callback under the same action number.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import android.util.SparseArray;

import com.guard.strings.codec.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.PluginLoader;
import com.bytedance.sdk.openadsdk.core.dispatch.PluginFunction;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsManager;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;

import java.util.function.Function;

import app.util.text.helper.MiscHelper;
import shield.runtime.text.codec.impl.TextDecoder;

import org.json.JSONObject;

public class PluginSwitch {

    public static boolean isPluginEnabled() {
        return SettingsManager.getInstance().isSwitchOn();
    }

    /**
     * True only when the config JSON holds integer 1 under the key; no config, a missing key or
     * any other value gives false.
     */
    public static boolean isBridgeEnabled() {
        JSONObject setting = AppContextHolder.getInstance().getConfigJson();
        if (setting == null) return false;
        return setting.optInt(StringDecoder.decode(new byte[]{}, 143), 0) == 1;
    }


    public static boolean isPreloadEnabled() {
        JSONObject setting = AppContextHolder.getInstance().getConfigJson();
        if (setting == null) return false;
        // Same rule as isBridgeEnabled, applied to a different key.
        return setting.optInt(StringDecoder.decode(new byte[]{}, 61), 0) == 1;
    }

    public static void initPlugin(final Function<SparseArray<Object>, Object> callback) {

        final Function<SparseArray<Object>, Object> topFunction =
                AdSdkManager.getInstance().getBridgeFunction();


        // Returns without notifying the callback when the app context is not plugin-ready.
        if (!AppContextHolder.getInstance().isPluginReady()) {
            return;
        }

        Object result = topFunction.apply(
                        RequestBuilder.create().setType(6).setResultType(Boolean.class)
                    .put(0,
                        TextDecoder.decode(new byte[]{}, 127)
                    ).build());
        // a missing or false answer stops the start
        if (result != null ? !((Boolean) result) : true) {
            return;
        }

        Object resultPreload = topFunction.apply(
                RequestBuilder.create().setType(7).setResultType(Boolean.class)
                        .put(0,
                                StringDecoder.decode(new byte[]{},
                                        125)
                        ).build());
        // A missing or false answer here does not stop the start; it triggers a load, and only a
        // failed load ends it, while a true answer skips loading.
        if (resultPreload != null ? !((Boolean) resultPreload) : true) {
            if (!PluginLoader.getInstance().loadPlugin(topFunction, false)) {
                return;
            }
        }


        // When no AdToggleConfig service is registered, init is skipped and the callback is never
        // called.
        final AdToggleConfig adToggleConfig = AutoService.get(AdToggleConfig.class);
        if (adToggleConfig != null) {
            adToggleConfig.init(AppContextHolder.getContext(), new PluginFunction() {
                @Override
                public <T> T applyFunction(int action, PluginValueSet params, Class<T> resultClass) {

                    if (callback != null) {
                        // The reply under -99999979 is passed on unchanged under the same key, and
                        // the action becomes the request type, so init's 0 and -1 outcomes reach
                        // the caller as types 0 and -1.
                        SparseArray<Object> callbackSparseArray =
                                params.objectValue(-99999979, SparseArray.class);
                        callback.apply(RequestBuilder.create()
                                .setType(action).setResultType(Void.class)
                                .put(-99999979, callbackSparseArray)
                                .build());

                    }
                    // Always returns null, whatever result class was requested.
                    return null;
                }
            });
        }
    }
}
