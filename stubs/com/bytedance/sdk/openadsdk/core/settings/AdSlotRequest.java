// Stand-in for the missing part of the ad SDK: AdSlotRequest, TODO.
package com.bytedance.sdk.openadsdk.core.settings;

public class AdSlotRequest {
}
