// Stand-in for the ad SDK's web client of the native express view (SDK internal, not in the tree): the ad web
// client, whose request blocking the express view's page skips.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.widget.webview.AdWebViewClient;

public class NativeExpressWebViewClient extends AdWebViewClient {
    public NativeExpressWebViewClient(Context context, AdInteractionController material, String pageTag) {
        super(context, material, pageTag);
    }
}
