// Stand-in for the missing part of the ad SDK: AdAppInfo, a plain holder of an ad's app: its id, name and icon.
package com.bytedance.sdk.openadsdk.core.settings;

public class AdAppInfo {
    private String id;
    private String name;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
