// Stand-in for the ad SDK's express render config (not in the tree): the type of AdSettings' expressConfig field.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class ExpressRenderConfig {
}
