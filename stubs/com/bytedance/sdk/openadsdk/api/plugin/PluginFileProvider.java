// Stand-in for the missing part of the ad SDK: PluginFileProvider, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.api.plugin;

public class PluginFileProvider {
    public static java.io.File getFilesDir(android.content.Context p0) {
        return null;
    }
    public String getPath() {
        return null;
    }
    public static java.io.File getDir(android.content.Context p0, String p1, int p2) {
        return null;
    }
    public static java.io.File getExternalFilesDir(android.content.Context p0, Object p1) {
        return null;
    }
    public static java.io.File getRootDir(android.content.Context context) {
        return context.getFilesDir();
    }
    public static android.content.SharedPreferences getSharedPreferences(android.content.Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
    // The plug-in host loads no plug-in here, so there is no plug-in file.
    public static java.io.File getPluginFile(android.content.Context context) {
        return null;
    }
    public static java.io.File getPluginDir(android.content.Context context) {
        return context.getFilesDir();
    }
    public static java.io.File getBaseDir(android.content.Context context) {
        return context.getFilesDir();
    }
    public static java.io.File getTempDir(android.content.Context context) {
        return context.getCacheDir();
    }
    // The app's own file and cache folders, as the SDK's download and cache code asks for them.
    public static java.io.File getExternalDir(android.content.Context context, String type) {
        return context.getExternalFilesDir(type);
    }
    public static java.io.File getExternalDir(android.content.Context context) {
        return context.getExternalCacheDir();
    }
    public static java.io.File getInternalDir(android.content.Context context) {
        return context.getCacheDir();
    }
    public static java.io.File getCacheDir(android.content.Context context) {
        return context.getCacheDir();
    }
}
