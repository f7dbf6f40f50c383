// Stand-in for the ad SDK's extra settings holder (not in the tree): the type of AdSettings' extras field.
package com.bytedance.sdk.openadsdk.core.settings2;

public class SettingsExtras {
}
