// Stand-in for the ad SDK's web view cleaner (SDK internal, not served): takes an ad's web view off its page and
// frees what it holds before it is destroyed.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebCleaner {
    public static void unbind(Context context, WebView view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void release(WebView view) {
        view.stopLoading();
        view.removeAllViews();
    }
}
