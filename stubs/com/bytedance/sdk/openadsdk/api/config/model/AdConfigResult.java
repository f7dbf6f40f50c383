// Stand-in for the missing part of the ad SDK: AdConfigResult, the host's answers on location and on what the SDK may
// do; the host of this stand-in allows nothing and hands in no location.
package com.bytedance.sdk.openadsdk.api.config.model;

public class AdConfigResult {
    public boolean isAllowed() {
        return false;
    }

    public boolean isLocalLocation() {
        return false;
    }

    public LocationInfo fetchLocation() {
        return null;
    }
}
