// Stand-in for the missing part of the device-check library: ArmorConfigBuilder, which gathers the library's start
// settings (a value builder).
package com.bytedance.sdk.component.panglearmor.config;

import android.content.Context;

import com.bytedance.sdk.component.panglearmor.ArmorListener;

public class ArmorConfigBuilder {
    private final Context context;
    private final String version;
    private final String appKey;
    private boolean enabled;
    private ArmorListener listener;

    public ArmorConfigBuilder(Context context, String version, String appKey) {
        this.context = context;
        this.version = version;
        this.appKey = appKey;
    }

    public ArmorConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ArmorConfigBuilder setListener(ArmorListener listener) {
        this.listener = listener;
        return this;
    }

    public ArmorConfig build() {
        return new ArmorConfig(context, version, appKey, enabled, listener);
    }

    public static class ArmorConfig {
        public final Context context;
        public final String version;
        public final String appKey;
        public final boolean enabled;
        public final ArmorListener listener;

        ArmorConfig(Context context, String version, String appKey, boolean enabled, ArmorListener listener) {
            this.context = context;
            this.version = version;
            this.appKey = appKey;
            this.enabled = enabled;
            this.listener = listener;
        }
    }
}
