// Stand-in for the ad SDK's template action target (SDK internal, not served): what the JS bridge triggers.
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

public interface UgenoActionTarget {
    void trigger();
}
