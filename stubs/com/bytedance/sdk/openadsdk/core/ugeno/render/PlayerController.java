// Stand-in for the ad SDK's template player control (SDK internal, not served): what the JS bridge pauses.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

public interface PlayerController {
    void pause();
}
