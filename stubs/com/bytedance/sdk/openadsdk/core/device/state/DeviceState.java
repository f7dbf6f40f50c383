// Stand-in for the ad SDK's device state (not in the tree): the type of AdSettings' deviceState field.
package com.bytedance.sdk.openadsdk.core.device.state;

public class DeviceState {
}
