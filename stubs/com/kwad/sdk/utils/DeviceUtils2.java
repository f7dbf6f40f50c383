// Stand-in for the privacy switches of the Kuaishou ad SDK (com.kwad), which is not served: the host
// app allows the SDK to read the app list through its privacy controller; the app sets none, so the
// list may not be read.
package com.kwad.sdk.utils;

public final class DeviceUtils2 {
    private DeviceUtils2() {
    }

    public static boolean isAppListAllowed() {
        return false;
    }

    /** Whether the host app lets the SDK read the device's OAID; it sets nothing, so no. */
    public static boolean isOaidAllowed() {
        return false;
    }
}
