// Stand-in for the JS bridge's call context (not served): the page URL a call came from and the match level it got.
package com.bytedance.sdk.component.cache3;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;

public class CallContext {
    public String url;
    public MatchType matchType;

    // the bridge runs in the app's process: its calls act in the app's context
    public Context getContext() {
        return AppContextHolder.getContext();
    }
}
