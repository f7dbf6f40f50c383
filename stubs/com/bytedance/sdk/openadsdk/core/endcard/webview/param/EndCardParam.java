// Stand-in for the ad SDK's end card parameters (SDK internal, not served): what the end card's host hands in, and
// binds to another set of them. The end card's host is not rebuilt; binding hands nothing on.
package com.bytedance.sdk.openadsdk.core.endcard.webview.param;

public interface EndCardParam {
    default void bind(EndCardParam param) {
    }
}
