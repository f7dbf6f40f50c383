// Stand-in for the pangle public API's location value (not served): the location the host hands the SDK.
package com.bytedance.sdk.openadsdk.api.config.model;

public class LocationInfo {
    private final double latitude;
    private final double longitude;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
