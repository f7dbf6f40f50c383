// Stand-in for the missing part of the ad SDK's plugin API: the context the SDK's databases open through.
// No plugin host runs here, so it hands on to the app's own context.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.ContextWrapper;

public class PluginContext extends ContextWrapper {
    public PluginContext(Context base) {
        super(base);
    }
}
