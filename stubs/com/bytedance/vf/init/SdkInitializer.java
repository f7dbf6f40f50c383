// Stand-in for the crash-report SDK's entry point (not served): it keeps the host's crash filter (which the SDK's
// crash handler asks) and report source, and puts the host's extras into the SDK's params. The SDK's report server
// is not rebuilt, so a posted event goes nowhere.
package com.bytedance.vf.init;

import android.content.Context;

import com.bytedance.crash.event.BaseRewardPage;

import java.util.Map;

public class SdkInitializer {
    private static volatile ReportSource source;

    public static void addListener(CrashFilter filter) {
        SdkGlobals.getUserInfo().setCrashFilter(filter);
    }

    public static void init(Context context, ReportSource reportSource, boolean crashEnabled, boolean sampleSameStack) {
        source = reportSource;
    }

    public static ReportSource getSource() {
        return source;
    }

    public static void postEvent(BaseRewardPage event) {
    }

    public static void putExtras(Map<String, String> extras) {
        if (extras != null) {
            SdkGlobals.getStatsReporter().getExtras().putAll(extras);
        }
    }
}
