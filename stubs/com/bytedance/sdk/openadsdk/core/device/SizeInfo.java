// Stand-in for the ad SDK's cached device location (not in the tree): a latitude and longitude and when they
// were taken.
package com.bytedance.sdk.openadsdk.core.device;

public class SizeInfo {
    public final float latitude;
    public final float longitude;
    public final long timestamp;

    public SizeInfo(float latitude, float longitude, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }
}
