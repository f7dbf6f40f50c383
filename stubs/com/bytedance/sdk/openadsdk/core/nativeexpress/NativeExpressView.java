// Stand-in for the ad SDK's native express view (SDK internal, not in the tree; the view is not rebuilt): only its
// least time, in milliseconds, between two reports of one kind of event, which the host's settings would set; none is
// set here, so every report goes straight on.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class NativeExpressView {
    public static long callbackInterval;
}
