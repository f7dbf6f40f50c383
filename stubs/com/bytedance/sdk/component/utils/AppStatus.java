// Stand-in for the ad SDK's app status reader (not in the tree): the importance Android gives this app's process.
package com.bytedance.sdk.component.utils;

import android.app.ActivityManager;
import android.content.Context;

public class AppStatus {
    private final int value;

    private AppStatus(int value) {
        this.value = value;
    }

    public static AppStatus from(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return new AppStatus(info.importance);
    }

    public int getValue() {
        return value;
    }
}
