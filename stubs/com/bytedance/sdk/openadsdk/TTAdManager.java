// Stand-in for the Pangle ad SDK API (com.bytedance.sdk.openadsdk), which is not served: only the
// members that the app and its SDK parts call, written from those callers. No ad service stands
// behind it: every load answers through the caller's listener that no ad was filled.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Makes the loaders of the SDK's ads. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
