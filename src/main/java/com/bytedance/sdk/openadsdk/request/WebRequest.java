/*
 * Holds the URL, method and headers of a WebView request. These are taken from a
 * WebResourceRequest and can be overridden by an explicit URL string.
 */
package com.bytedance.sdk.openadsdk.request;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import com.strings.cipher.runtime.StringDecoder;

import java.util.Map;

public class WebRequest {

    private Uri url;
    private String method;
    private Map<String, String> headers;

    public WebRequest(WebResourceRequest request, String url) {
        if (request != null) {
            this.url = request.getUrl();
            this.method = request.getMethod();
            this.headers = request.getRequestHeaders();
        }
        // A non-empty url replaces the request's URL and sets the method to a fixed constant.
        // Headers still come from the request, and stay null when request is null.
        if (!TextUtils.isEmpty(url)) {
            this.url = Uri.parse(url);
            this.method = StringDecoder.decode(new byte[]{}, 28);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public Uri getUrl() {
        return url;
    }

}
