// Stand-in for the missing part of the ad SDK: AdAppInfo, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

public class AdAppInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
