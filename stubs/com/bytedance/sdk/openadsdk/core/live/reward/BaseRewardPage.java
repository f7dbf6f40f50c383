// Stand-in for the ad SDK's live reward page (not in the tree; the live plug-in is not rebuilt): the page a live
// handler's player state is set for; its callers call none of its members.
package com.bytedance.sdk.openadsdk.core.live.reward;

public class BaseRewardPage {
}
