// Stand-in for the ad SDK's registry of a template's web pages (SDK internal, not served): a page is known by the
// ad data it shows, and keeps the download listener set for it.
package com.bytedance.sdk.openadsdk.core.ugeno.webview;

import android.webkit.DownloadListener;

import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

public class PageWebView {
    private static final Map<JSONObject, DownloadListener> PAGES = new WeakHashMap<>();

    public static synchronized void init(JSONObject data) {
        if (data != null && !PAGES.containsKey(data)) {
            PAGES.put(data, null);
        }
    }

    public static synchronized void setDownloadListener(JSONObject data, DownloadListener listener) {
        if (data != null && PAGES.containsKey(data)) {
            PAGES.put(data, listener);
        }
    }
}
