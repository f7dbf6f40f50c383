// Stand-in for the missing part of the ad SDK: RoamingChecker, with the members the tree's files use.
package com.bytedance.sdk.component.utils;

public interface RoamingChecker {
    default boolean isDataRoaming(android.content.Context p0, android.telephony.TelephonyManager p1) {
        return false;
    }
}
