// Stand-in for the missing part of the ad SDK: the host's settings that a slot's config loader asks for
// (the SDK's caller hands one in through CacheController.setListener).
package com.bytedance.sdk.component.config;

import android.content.Context;
import android.location.Address;

public interface Config {
    String[] getConfigUrls();

    Address getLocation(Context context);

    int getAppId();

    String getAppName();

    String getChannel();

    int getVersionCode();

    String getDeviceId();
}
