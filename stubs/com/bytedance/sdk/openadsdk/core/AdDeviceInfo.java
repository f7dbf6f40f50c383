// Stand-in for the missing part of the ad SDK: AdDeviceInfo, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AdDeviceInfo {
    public static String getBrand() {
        return android.os.Build.BRAND;
    }
    public static String getSlot1Mcc() {
        return null;
    }
    public static String getSlot1Mnc() {
        return null;
    }
    public static String getSlot2Mcc() {
        return null;
    }
    public static String getSlot2Mnc() {
        return null;
    }
    public static boolean isDualSim() {
        return false;
    }
    // The device's own details, read from the system.
    public static String getModel() {
        return android.os.Build.MODEL;
    }
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }
    public static String getProductModel() {
        return android.os.Build.PRODUCT;
    }
    public static String getDeviceName() {
        return android.os.Build.DEVICE;
    }
    public static String getBuildInfo() {
        return android.os.Build.DISPLAY;
    }
    public static String getCpuAbi() {
        String[] abis = android.os.Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : null;
    }
    public static String getPackageName() {
        android.content.Context context = AppContextHolder.getContext();
        return context == null ? null : context.getPackageName();
    }
    public static String getAppId() {
        return SdkVersion.APP_ID;
    }
    public static android.telephony.TelephonyManager getTelephonyManager() {
        android.content.Context context = AppContextHolder.getContext();
        return context == null ? null : (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
    }
    public static String getNetworkOperator() {
        android.telephony.TelephonyManager tm = getTelephonyManager();
        return tm == null ? null : tm.getNetworkOperator();
    }
    public static String getCarrier() {
        android.telephony.TelephonyManager tm = getTelephonyManager();
        return tm == null ? null : tm.getNetworkOperatorName();
    }
    public static android.net.wifi.WifiInfo getWifiInfo() {
        android.content.Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }
    // The SDK asks the host before it reads cell details; this host gives no leave.
    public static boolean canReadCellInfo() {
        return false;
    }
    // Phone or tablet, as the screen's size class tells (1: phone, 2: tablet).
    public static String getDeviceType() {
        android.content.Context context = AppContextHolder.getContext();
        if (context == null) {
            return "1";
        }
        int size = context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE ? "2" : "1";
    }
    // The ad ids come from the host's id services, which this stand-in does not have.
    public static String getDeviceId() {
        return null;
    }
    public static String getOaid() {
        return null;
    }
    public static String getDefaultIdentifier() {
        return null;
    }
    public static org.json.JSONObject getDeviceInfo() {
        return null;
    }
    public static org.json.JSONObject getDeviceDetail() {
        return null;
    }
    // Marks the start and end of a settings load; nothing is gathered in between here.
    public static void prepare() {
    }
    public static void complete() {
    }
    // Phone identifiers need the host's leave and a phone permission; this stand-in reads none.
    public static String getImei(com.bytedance.sdk.openadsdk.core.permission.PermissionChecker checker) {
        return null;
    }
    public static String getImsi(com.bytedance.sdk.openadsdk.core.permission.PermissionChecker checker) {
        return null;
    }
    public static String getIccid(com.bytedance.sdk.openadsdk.core.permission.PermissionChecker checker) {
        return null;
    }
    public static String getIdentifier(com.bytedance.sdk.openadsdk.core.permission.PermissionChecker checker) {
        return null;
    }
    public static String getOsName(com.bytedance.sdk.openadsdk.core.permission.PermissionChecker checker) {
        return null;
    }
    // The permission checker the id readers ask before they read; these readers read nothing, so it is only kept.
    private static volatile com.bytedance.sdk.openadsdk.core.permission.PermissionChecker checker;
    public static void setChecker(com.bytedance.sdk.openadsdk.core.permission.PermissionChecker permissionChecker) {
        checker = permissionChecker;
    }
    public static int getNetworkType() {
        return com.bytedance.sdk.component.utils.NetworkUtils.getNetworkType(AppContextHolder.getContext());
    }
    // The build's tags and the user's country, read from the system; the serial and MAC address need leave the
    // host does not give, so there are none.
    public static String getBuildTags() {
        return android.os.Build.TAGS;
    }
    public static String getCountryCode() {
        return java.util.Locale.getDefault().getCountry();
    }
    public static String getSerialNumber() {
        return null;
    }
    public static String getSerial() {
        return null;
    }
    public static String getMacAddress() {
        return null;
    }
    public static String getOsApi() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }
    // The ids that the host's id services hand out; this stand-in has none.
    public static String getUuid() {
        return null;
    }
    public static String getInstallId() {
        return null;
    }
    public static String getOpenUdid() {
        return null;
    }
}
