// Stand-in for the missing part of the ad SDK: RateConfig, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

public class RateConfig {
    private int startValue;
    private int endValue;
    private int mode;

    public int getStartValue() {
        return startValue;
    }

    public int getEndValue() {
        return endValue;
    }

    public int getMode() {
        return mode;
    }
}
