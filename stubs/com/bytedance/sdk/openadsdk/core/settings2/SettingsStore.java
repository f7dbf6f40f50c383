// Stand-in for the ad SDK's settings store (not in the tree): the type of AdSettings' store field.
package com.bytedance.sdk.openadsdk.core.settings2;

public class SettingsStore {
}
