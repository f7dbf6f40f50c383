// Stand-in for the missing part of the ad SDK: SdkGlobals, with the members the tree's files use.
package com.bytedance.vf.init;

public class SdkGlobals {
    public static com.bytedance.vf.init.SdkGlobals getUserInfo() {
        return null;
    }
    public com.bytedance.vf.init.CrashFilter getCrashFilter() {
        return null;
    }
    public java.util.List<Object> getCrashListeners() {
        return null;
    }
    public static com.bytedance.vf.init.SdkGlobals getConfigStore() {
        return null;
    }
    public boolean isDebug() {
        return false;
    }
}
