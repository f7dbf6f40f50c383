// Stand-in for SDKStatus of the GDT ad SDK (com.qq.e), which is not served: the versions of
// the SDK and of its built-in plugin. This stand-in has no plugin, so both are 0.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getSDKVersion() {
        return "0";
    }

    public static int getBuildInPluginVersion() {
        return 0;
    }
}
