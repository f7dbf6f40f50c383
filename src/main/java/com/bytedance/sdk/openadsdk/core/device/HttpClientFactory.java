/*
 * Builds HttpClient instances from the app context and settings, and creates requests on one
 * shared client. ClientHolder holds that client, which is built when the holder class is first
 * initialized, while getClient builds a new client on each call. The debug flag is copied into a
 * client when it is built, so enableDebug must run before ClientHolder is first used for the
 * shared client to pick it up.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.annotation.SuppressLint;

import app.util.text.helper.MiscHelper;

import com.bytedance.sdk.component.client.core.HttpClient;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.utils.AppUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;

public final class HttpClientFactory {

    /**
     * volatile so that a value set by enableDebug on one thread is seen by buildClient and
     * withDeviceSuffix on other threads.
     */
    private static volatile boolean isDebug = false;

    public static HttpClient getClient() {
        return buildClient();
    }

    private static HttpClient buildClient() {
        AdSettings settings = AppContextHolder.getSettings();
        // The returned value is not used here.
        settings.getIntValue();

        HttpClient builder = new HttpClient()
                .setContext(AppContextHolder.getContext())
                .setType(1)
                .setStartCount(settings.getStartCount())
                .setDebug(isDebug);

        return builder;
    }

    /**
     * 在请求地址后追加 AppUtils 提供的后缀；调试模式或无需追加时原样返回。
     *
     * @param path 原始请求路径
     * @return 处理后的路径
     */
    private static String withDeviceSuffix(String path) {
        if (isDebug) {
            return path;
        }

        // Requests from the main process keep their path, and only other processes get the suffix.
        if (AppUtils.isMainProcess(AppContextHolder.getContext())) {
            return path;
        }

        return MiscHelper.newBuilder(path)
                .append(AppUtils.getDeviceSuffix(AppContextHolder.getContext()))
                .toString();
    }

    public static AdCache buildRequest(String url) {
        // Going through ClientHolder means the first request triggers building the shared client.
        return ClientHolder.client.newRequest(withDeviceSuffix(url))
                .build();
    }

    public static void enableDebug() {
        isDebug = true;
    }

    public static int getVersion() {
        return 3;
    }

    public static class ClientHolder {
        @SuppressLint("StaticFieldLeak")
        public static final HttpClient client = getClient();
    }
}
