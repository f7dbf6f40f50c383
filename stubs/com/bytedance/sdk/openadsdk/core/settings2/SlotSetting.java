// Stand-in for the ad SDK's per-slot setting (not in the tree): the value type of AdSettings' slot map.
package com.bytedance.sdk.openadsdk.core.settings2;

public class SlotSetting {
}
