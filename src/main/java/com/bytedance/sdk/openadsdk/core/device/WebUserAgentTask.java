/*
 * Creates a web view to read its user agent, stores an escaped form through AppUtils, and writes
 * that stored value to the settings cache. Any exception ends the task quietly, leaving the
 * earlier state untouched.
 */
package com.bytedance.sdk.openadsdk.core.device;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;

import encoded.strings.runtime.codec.core.StringDecoder;

public final class WebUserAgentTask implements Runnable {
    @Override
    public void run() {
        try {
            AppUtils.setUserAgentAndReturn(AppUtils.encodeNonPrintable(new SSWebView(AppContextHolder.getContext()).getSettings().getUserAgentString()));
            SettingsCache config = SettingsCache.getInstance();
            config.putString(StringDecoder.decode(new byte[]{}, 30), AppUtils.getUserAgent());
        } catch (Exception unused) {
        }
    }
}
