// Stand-in for the ad SDK's mark of a template view that plays its ads' videos (SDK internal, not served).
package com.bytedance.sdk.openadsdk.core.ugeno.video;

public interface VideoSupport {
}
