// Stand-in for the ad SDK's shared reward page state (SDK internal, not in the tree): the countdown progress the page
// shows last.
package com.bytedance.sdk.openadsdk.core.appinfo;

public class AppInfoState {
    public static volatile int value;
}
