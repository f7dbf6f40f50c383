// Stand-in for the ad SDK's settings switch (not in the tree): the state that the settings server's answer last gave;
// any state but 1 restricts the settings fetch until a fetch has succeeded.
package com.bytedance.sdk.openadsdk.core.settings2;

public class SettingsSwitch {
    private static volatile int state = 1;

    public static void setState(int value) {
        state = value;
    }

    public static boolean isRestricted() {
        return state != 1;
    }
}
