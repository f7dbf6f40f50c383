// Stand-in for the ad SDK's splash show info (SDK internal, not served): the countdown seconds and the style that a
// splash ad is to show with.
package com.bytedance.sdk.openadsdk.core.component.splash.load.model;

import com.bytedance.sdk.openadsdk.core.style.splash.SplashStyle;

public class SplashShowInfo {
    private final int countdownTime;
    private final SplashStyle style;

    public SplashShowInfo(int countdownTime, SplashStyle style) {
        this.countdownTime = countdownTime;
        this.style = style;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public SplashStyle getStyle() {
        return style;
    }
}
