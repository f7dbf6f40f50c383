/*
 * Decides whether the device is data roaming by reading a ServiceState and then an int data state
 * from it through reflection. isDataRoaming delegates to checkDataRoaming. That method proceeds
 * only when the context is non-null, the API level is 29 or higher and a permission is granted. It
 * then takes the state of the default data subscription, or the TelephonyManager's own state when
 * there is none, and passes it to isRoamingState. Every failure path, including reflection errors,
 * yields false.
 */
package com.bytedance.sdk.openadsdk.platform;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.strings.codec.core.StringDecoder;
import com.bytedance.sdk.component.utils.RoamingChecker;

import java.lang.reflect.Method;

public class DataRoamingChecker implements RoamingChecker {


    private static boolean checkDataRoaming(Context context, TelephonyManager telephonyManager) {
        // All three conditions must hold, or false is returned without touching telephonyManager.
        // The API 29 gate also covers getServiceState (API 26) and getDefaultDataSubscriptionId
        // (API 24).
        if (context != null && Build.VERSION.SDK_INT >= 29 && (context.checkSelfPermission(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 195)) == PackageManager.PERMISSION_GRANTED)) {
            try {
                ServiceState serviceState;
                int subId = getDefaultDataSubId();
                // -1 is SubscriptionManager.INVALID_SUBSCRIPTION_ID, returned when no default data
                // subscription exists, so the manager-wide service state is used instead.
                if (subId == -1) {
                    serviceState = telephonyManager.getServiceState();
                } else {
                    // 通过反射获取指定订阅的 ServiceState
                    Method method = TelephonyManager.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 215), int.class);
                    method.setAccessible(true);
                    serviceState = (ServiceState) method.invoke(telephonyManager, subId);
                }
                // A null serviceState makes getClass throw inside isRoamingState, which turns it
                // into false.
                return isRoamingState(serviceState);

            } catch (Exception ignore) {
            }
        }
        // Reached on a failed gate or on any exception above, such as a missing method, a
        // SecurityException or a null telephonyManager.
        return false;
    }


    @Override
    public boolean isDataRoaming(Context context, TelephonyManager telephonyManager) {
        return checkDataRoaming(context, telephonyManager);
    }


    private static int getDefaultDataSubId() {
        return SubscriptionManager.getDefaultDataSubscriptionId();

    }

    private static boolean isRoamingState(ServiceState serviceState) {
        try {
            // getMethod throws NoSuchMethodException rather than returning null, so a missing
            // method lands in the catch.
            Method method = serviceState.getClass().getMethod(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 39));
            if (null != method) {
                method.setAccessible(true);
                // Unboxing cast; a non-Integer result throws ClassCastException, caught below as
                // false.
                int dataState = (int) method.invoke(serviceState);
                // True only for DATA_CONNECTED (2) or DATA_SUSPENDED (3); for example,
                // DATA_DISCONNECTED (0) or DATA_CONNECTING (1) gives false.
                return TelephonyManager.DATA_CONNECTED == dataState || TelephonyManager.DATA_SUSPENDED == dataState;
            }
        } catch (Exception ignore) {
        }
        return false;
    }
}
