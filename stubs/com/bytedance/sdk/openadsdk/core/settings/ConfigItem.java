// Stand-in for the ad SDK's config item of an ad (not in the tree): one configured value.
package com.bytedance.sdk.openadsdk.core.settings;

public class ConfigItem {
    private final String value;

    public ConfigItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
