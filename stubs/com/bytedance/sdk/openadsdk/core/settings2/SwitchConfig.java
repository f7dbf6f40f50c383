// Stand-in for the ad SDK's pair of settings switches (not in the tree): the type of AdSettings' switchConfig field,
// whose two switches it reads; nothing sets them here.
package com.bytedance.sdk.openadsdk.core.settings2;

public class SwitchConfig {
    public boolean primaryOn;
    public boolean secondaryOn;
}
