// Stand-in for the missing part of the ad SDK: AppStateTracker, the app's state for the SDK's reports (1: in the front,
// 0: in the back), as AppStateMonitor keeps it.
package com.bytedance.sdk.openadsdk.core.stats.app.state;

import com.bytedance.sdk.openadsdk.monitor.state.AppStateMonitor;

public class AppStateTracker {
    private static final AppStateTracker INSTANCE = new AppStateTracker();

    public static AppStateTracker getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return AppStateMonitor.isForeground() ? 1 : 0;
    }
}
