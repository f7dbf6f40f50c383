// Stand-in for the ad SDK's template load callback (SDK internal, not served): handed the template JSON text.
package com.bytedance.sdk.openadsdk.core.ugeno;

public interface ResultCallback {
    void onResult(String json);
}
