// Stand-in for the ad SDK's base web view (a widget, not served): a plain WebView.
package com.bytedance.sdk.component.widget.web;

import android.content.Context;
import android.webkit.WebView;

public class BizWebView extends WebView {
    public BizWebView(Context context) {
        super(context);
    }
}
