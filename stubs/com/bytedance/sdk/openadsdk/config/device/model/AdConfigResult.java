// Stand-in for the missing part of the ad SDK: AdConfigResult, the host's answer on which device details the SDK may read
// (a value holder; the host of this stand-in allows none until it sets them).
package com.bytedance.sdk.openadsdk.config.device.model;

public class AdConfigResult {
    public boolean wifiInfoAllowed;
    public boolean phoneInfoAllowed;
    public boolean cellInfoAllowed;

    public boolean isWifiInfoAllowed() {
        return wifiInfoAllowed;
    }

    public boolean isPhoneInfoAllowed() {
        return phoneInfoAllowed;
    }

    public boolean isCellInfoAllowed() {
        return cellInfoAllowed;
    }
}
