// Stand-in for the missing part of the ad SDK: TrackParamsProvider, the host's tracking parameters. The host of this
// stand-in hands in none.
package com.bytedance.sdk.openadsdk.core.tracking;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.settings.TrackParams;

public class TrackParamsProvider {
    private static final TrackParamsProvider INSTANCE = new TrackParamsProvider();

    public static TrackParamsProvider getInstance(Context context) {
        return INSTANCE;
    }

    public TrackParams getTrackParams() {
        return null;
    }
}
