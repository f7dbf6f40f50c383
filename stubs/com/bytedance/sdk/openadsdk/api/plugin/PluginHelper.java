// Stand-in for the ad SDK's plug-in helper (SDK internal, not served): the plug-in host is not rebuilt, so it knows no
// plug-in's information; it keeps the plug-in listeners that an app registers.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTPluginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PluginHelper {
    private static final PluginHelper INSTANCE = new PluginHelper();
    private final List<TTPluginListener> listeners = new CopyOnWriteArrayList<>();

    public static PluginHelper getInstance(Context context) {
        return INSTANCE;
    }

    public static String findPluginInfo(String packageName) {
        return null;
    }

    public static String findFallbackPluginInfo(String packageName) {
        return null;
    }

    public void registerPluginListener(TTPluginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
