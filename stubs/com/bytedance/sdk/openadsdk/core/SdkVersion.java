// Stand-in for the missing part of the ad SDK: SdkVersion, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class SdkVersion {
    public static int versionCode;
    // The plugin API version this host speaks.
    public static int current;
    // The app id the host registers with the SDK; none until it does.
    public static String APP_ID;

    public static String getVersionName() {
        return String.valueOf(versionCode);
    }
    public static String getNativeLibDir(android.content.Context context) {
        return context.getApplicationInfo().nativeLibraryDir;
    }
    public static String get(android.content.Context context) {
        return getVersionName();
    }
    // Features the SDK's build turns on; this stand-in's build has none of them.
    public static boolean isExtraInfoEnabled() {
        return false;
    }
    public static boolean isLiveEnabled() {
        return false;
    }
    public static boolean isLiteVersion() {
        return false;
    }
    public static boolean isPlayerSupported() {
        return false;
    }
    public static boolean isAvailable() {
        return false;
    }
    // Whether the version the host hands in is one the SDK's plug-ins accept; the host hands in none.
    public static boolean isVersionValid() {
        return versionCode > 0;
    }
    // This build is a release build: it keeps no raw copy of the settings it fetches.
    public static final boolean SAVE_RAW_SETTINGS = false;
    public static String getBuildType() {
        return "release";
    }
    // The host app's package name, as the host hands it in.
    public static String packageName;
    // The lowest SDK version name that the settings' debug switch applies to; the host names none.
    public static String minVersionName;
    public static String APP_VERSION;
    // The flag an ad's link-status report carries on the SDK's build; this stand-in's build sets none.
    public static boolean current() {
        return false;
    }
}
