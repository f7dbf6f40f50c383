/*
 * Keeps the state that every request type shares: a target URL, a header map, an optional
 * parameter map, a raw-URL flag and a request ID set to a random UUID at construction. Subclasses
 * implement execute and copy the stored headers into a request builder through applyHeaders before
 * sending through the RequestConfig client.
 */
package com.bytedance.sdk.component.cache2;

import android.text.TextUtils;

import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.RequestConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseRequest {
    private Object tag;

    private Map<String, Object> params;

    /**
     * Holds the random UUID string from the constructor until setRequestId replaces it.
     */
    public String requestId = null;

    /**
     * Final and shared by every add method; a later put with the same key replaces the earlier
     * value.
     */
    public final Map<String, String> headers = new HashMap<>();

    public String url = null;

    public boolean rawUrl = false;

    public RequestConfig client;

    public BaseRequest(RequestConfig client) {
        this.client = client;
        setRequestId(UUID.randomUUID().toString());
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * A null map is ignored, and each entry overwrites any stored header with the same key.
     */
    public void addHeaders(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                this.headers.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Entries with a null or empty key are skipped, and a null value is sent as an empty string.
     * For example, {"A": null, "": "x"} adds only A with the value "". A null builder does
     * nothing.
     */
    public void applyHeaders(Request2.RequestBuilder requestBuilder) {
        if (requestBuilder == null) return;
        if (this.headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    String val = entry.getValue();
                    val = val == null ? "" : val;
                    requestBuilder.addHeader(key, val);
                }
            }
        }
    }

    public abstract DownloadResponse execute();

    public Object getTag() {
        return tag;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRawUrl(boolean rawUrl) {
        this.rawUrl = rawUrl;
    }
}
