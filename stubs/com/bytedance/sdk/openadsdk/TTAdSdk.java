// Stand-in for the Pangle ad SDK API (com.bytedance.sdk.openadsdk), which is not served: only the
// members that the app and its SDK parts call, written from those callers. No ad service stands
// behind it: every load answers through the caller's listener that no ad was filled.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** The SDK's entry point: the one ad manager. */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Starts the SDK for the app id: the SDK keeps the app's context; with no ad service behind it, nothing more is set up. */
    public static void init(Context context, String appId) {
        com.bytedance.sdk.openadsdk.core.AppContextHolder.setContext(context == null ? null : context.getApplicationContext());
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
