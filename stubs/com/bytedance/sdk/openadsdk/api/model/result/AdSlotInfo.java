// Stand-in for the missing part of the ad SDK: AdSlotInfo, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.api.model.result;

public class AdSlotInfo {
}
