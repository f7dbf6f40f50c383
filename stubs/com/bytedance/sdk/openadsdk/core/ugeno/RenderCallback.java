// Stand-in for the ad SDK's template render callback (SDK internal, not served): told how a render ended.
package com.bytedance.sdk.openadsdk.core.ugeno;

public interface RenderCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
