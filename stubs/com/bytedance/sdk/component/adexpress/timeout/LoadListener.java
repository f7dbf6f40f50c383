// Stand-in for the missing part of the ad SDK: told how loading an express ad ended.
package com.bytedance.sdk.component.adexpress.timeout;

import com.bytedance.sdk.component.adexpress.webviewpool.BaseWebViewController;

public interface LoadListener {
    void onLoadSuccess(BaseWebViewController renderer, AdSize size);

    void onLoadFail(int code);
}
