// Stand-in for the ad SDK's settings source interface (not in the tree): the type the SDK's settings object implements.
package com.bytedance.sdk.openadsdk.core.settings2;

public interface SettingsSource {
}
