// Stand-in for the ad SDK's settings counter (not in the tree): the type of AdSettings' counter field.
package com.bytedance.sdk.openadsdk.core.settings2;

public class SettingsCounter {
}
