// Stand-in for the missing part of the ad SDK: RomUtils, which tells a vendor's system build apart. The SDK's list of
// vendor builds is not had: it knows none.
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;

public class RomUtils {
    public static boolean isSupported() {
        return false;
    }

    public static String getRomVersion() {
        return null;
    }

    public static String getRomName() {
        return null;
    }

    public static String getRomCodeName() {
        return null;
    }

    public static String getRomType() {
        return null;
    }

    public static boolean isAllowed(Context context) {
        return false;
    }
}
