// Stand-in for the Pangle ad SDK API (com.bytedance.sdk.openadsdk), which is not served: only the
// members that the app and its SDK parts call, written from those callers.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN,
    PRELOAD,
    LOAD
}
