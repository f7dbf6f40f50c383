// Stand-in for the missing part of the ad SDK: NetworkUtils, with the members the tree's files use.
package com.bytedance.sdk.component.utils;

public class NetworkUtils {
    public static int getNetworkType(android.content.Context p0) {
        return 0;
    }
    // The active network, read from the system.
    private static android.net.NetworkInfo activeNetwork(android.content.Context context) {
        if (context == null) {
            return null;
        }
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
    public static boolean isNetworkAvailable(android.content.Context context) {
        android.net.NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }
    public static boolean isWifi(android.content.Context context) {
        android.net.NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }
    private static int mobileSubtype(android.content.Context context) {
        android.net.NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_MOBILE ? info.getSubtype() : -1;
    }
    public static boolean is3G(android.content.Context context) {
        switch (mobileSubtype(context)) {
            case android.telephony.TelephonyManager.NETWORK_TYPE_UMTS:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B:
            case android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_HSPA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD:
            case android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            default:
                return false;
        }
    }
    public static boolean is4G(android.content.Context context) {
        return mobileSubtype(context) == android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
    }
    public static boolean is5G(android.content.Context context) {
        return mobileSubtype(context) == android.telephony.TelephonyManager.NETWORK_TYPE_NR;
    }
    public static String getNetworkInfo(android.content.Context context) {
        android.net.NetworkInfo info = activeNetwork(context);
        return info == null ? null : info.getTypeName();
    }
    public static boolean isValidUrl(String url) {
        return android.webkit.URLUtil.isNetworkUrl(url);
    }
}
