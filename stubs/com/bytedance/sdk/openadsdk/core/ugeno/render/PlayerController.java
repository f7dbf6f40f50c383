// Stand-in for the ad SDK's template player control (SDK internal, not served): what the JS bridge pauses and what a
// template list starts and stops.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

public interface PlayerController {
    void pause();

    void start();

    void stop();
}
