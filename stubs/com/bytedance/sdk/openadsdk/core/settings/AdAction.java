// Stand-in for the missing part of the ad SDK: AdAction, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

public class AdAction {
    private int type;
    private String url;
    private String extra;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }
}
