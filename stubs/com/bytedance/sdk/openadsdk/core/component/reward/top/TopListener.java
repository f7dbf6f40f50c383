// Stand-in for the ad SDK's reward page top bar listener (SDK internal, not in the tree): what the bar's buttons
// report; its callers call none of its members.
package com.bytedance.sdk.openadsdk.core.component.reward.top;

public interface TopListener {
}
