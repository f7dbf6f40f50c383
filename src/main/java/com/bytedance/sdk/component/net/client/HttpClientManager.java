/*
 * Provides a lazily created process-wide manager holding a shared logging switch, plus static
 * factories that wrap a request builder in a RequestConfig. The implementation returned depends
 * only on the builder type passed: a RequestConfig.RequestConfigBuilder yields a RequestCall, and
 * a RequestBuilder.Builder yields an HttpRequestConverter.
 */
package com.bytedance.sdk.component.net.client;

import com.bytedance.sdk.component.httpclient.core.RequestBuilder;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.impl.HttpRequestConverter;
import com.bytedance.sdk.component.net.client.impl.RequestCall;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import textvault.runtime.core.text.codec.TextDecoder;

/**
 * net请求管理类
 */
public class HttpClientManager {

    private static volatile HttpClientManager instance;

    private HttpClientManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two racing threads from each
     * creating one.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so one switch is shared by every caller; it starts as true.
     */
    private static AtomicBoolean logEnabled = new AtomicBoolean(true);

    public boolean isLogEnabled() {
        return logEnabled == null ? true : logEnabled.get();
    }

    public void setLogEnabled(boolean logEnabled) {
        LogUtils.log(TextDecoder.decode(new byte[]{}, 73), TextDecoder.decode(new byte[]{},
                143).concat(String.valueOf(logEnabled)));
        HttpClientManager.logEnabled.set(logEnabled);
    }

    public static RequestConfig createCall(RequestConfig.RequestConfigBuilder requestConfigBuilder) {
        return new RequestCall(requestConfigBuilder);
    }


    public static RequestConfig createCall(RequestBuilder.Builder callBuilder) {
        return new HttpRequestConverter(callBuilder);
    }

}
