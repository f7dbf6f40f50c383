// Stand-in for the ad SDK's express ad view (SDK internal, not served; its renderer is not rebuilt): keeps the count
// that a template's settings give it.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class ExpressRenderView {
    private int count;

    public void setCount(int count) {
        this.count = count;
    }
}
