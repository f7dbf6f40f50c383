// Stand-in for the ad SDK's dislike config (not in the tree): the type of AdSettings' dislikeConfig field.
package com.bytedance.sdk.openadsdk.core.dislike;

public class DislikeConfig {
}
