// Stand-in for the ad SDK's web view pool (not in the tree): holds the largest number of web views that the settings
// allow.
package com.bytedance.sdk.component.widget.web;

public class MultiWebview {
    private static volatile int maxWebViewCount;

    public static void setMaxWebViewCount(int count) {
        maxWebViewCount = count;
    }
}
