// Stand-in for the device id helpers of the Kuaishou ad SDK (com.kwad), which is not served: the
// Android id is read from the system settings; the IMEI, the MAC address and the device maker's
// advertising id (OAID) can't be read here (the OAID service is not rebuilt), so they are "".
package com.kwad.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    public static String getDeviceId() {
        return "";
    }

    public static String getOaid() {
        return "";
    }

    public static String getMacAddress(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The MD5 hash of the Android id. */
    public static String getAndroidIdHash(Context context) {
        return HashUtils.hash(getAndroidId(context));
    }
}
