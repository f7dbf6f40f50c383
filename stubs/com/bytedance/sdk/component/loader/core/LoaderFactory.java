// Stand-in for the ad SDK's image pipeline (not served): makes a loader from a configuration; the pipeline engine is
// not rebuilt, so the loader only holds its configuration.
package com.bytedance.sdk.component.loader.core;

import android.content.Context;

import com.bytedance.sdk.component.loader.Loader;
import com.bytedance.sdk.component.loader.LoaderConfig;

public class LoaderFactory {
    public static Loader create(Context context, final LoaderConfig config) {
        return () -> config;
    }
}
