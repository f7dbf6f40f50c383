// Stand-in for the crash-report SDK's globals (not served): the SDK is not started in this program, so there is no application
// context and no crash listener (the host may hand in a crash filter); the host's params and the device store are empty ones.
package com.bytedance.vf.init;

import android.content.Context;

import com.bytedance.vf.init.util.DeviceStore;
import com.bytedance.vf.init.util.ReportParams;

import java.util.ArrayList;
import java.util.List;

public class SdkGlobals {
    private static final SdkGlobals GLOBALS = new SdkGlobals();
    private static final ReportParams REPORT_PARAMS = new ReportParams();
    private static final DeviceStore DEVICE_STORE = new DeviceStore();
    private final List<Object> crashListeners = new ArrayList<>();

    public static com.bytedance.vf.init.SdkGlobals getUserInfo() {
        return GLOBALS;
    }
    private volatile com.bytedance.vf.init.CrashFilter crashFilter;
    public com.bytedance.vf.init.CrashFilter getCrashFilter() {
        return crashFilter;
    }
    public void setCrashFilter(com.bytedance.vf.init.CrashFilter filter) {
        crashFilter = filter;
    }
    public java.util.List<Object> getCrashListeners() {
        return crashListeners;
    }
    public static com.bytedance.vf.init.SdkGlobals getConfigStore() {
        return GLOBALS;
    }
    public boolean isDebug() {
        return false;
    }
    public static Context getAppContext() {
        return null;
    }
    public static ReportParams getStatsReporter() {
        return REPORT_PARAMS;
    }
    public static DeviceStore getPrefsStore() {
        return DEVICE_STORE;
    }
}
