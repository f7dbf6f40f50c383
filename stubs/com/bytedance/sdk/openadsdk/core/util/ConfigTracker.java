// Stand-in for the ad SDK's config tracker (not in the tree): the type of AdSettings' tracker field.
package com.bytedance.sdk.openadsdk.core.util;

public class ConfigTracker {
}
