// Stand-in for the missing part of the ad SDK: AdTrackInfo, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

public class AdTrackInfo {
    private String id;
    private int type;
    private String url;
    private String name;
    private String extra;
    private int count;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public int getCount() {
        return count;
    }
}
