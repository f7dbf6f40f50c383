// Stand-in for the ad SDK's e-commerce web view (not in the tree): a web view for an ad.
package com.bytedance.sdk.openadsdk.core.live;

import android.content.Context;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class EcMallWebView extends SSWebView {
    public EcMallWebView(Context context, AdModel adModel, int source) {
        super(context);
    }
}
