// Stand-in for the missing part of the ad SDK: Cipher2, the event log's configuration that the host hands in
// (the SDK's EventConfigAdapter implements it), with the members the tree's files use.
package com.bytedance.sdk.component.stats.api;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface Cipher2 {
    Executor getExecutor();

    Executor getServiceExecutor();

    Looper getLooper();

    boolean isNetworkAvailable(Context context);

    String decrypt(String enc);

    String encrypt(String enc);

    boolean isExtraLogEnabled();

    String getUserAgent();

    boolean isBatchUpload();

    Encoder getEncoder();

    com.bytedance.sdk.component.stats.api.net.HttpClient getHttpClient();

    ReportSink getReportSink();

    boolean isEventRecordEnabled();

    int getLogLevel();

    boolean isPluginEnabled();

    String getName();

    boolean isDebug();

    com.bytedance.sdk.component.events.api.Event createEvent(JSONObject json);

    boolean isMultiProcess();

    void onEvent(JSONObject json, JSONObject extra);

    default boolean isEnabled() {
        return false;
    }
    default int getReportMode() {
        return 0;
    }
    default Object getClientHeader() {
        return null;
    }
    default void onResult(Object p0, org.json.JSONObject p1) {
    }
    // The provider that the log's relay reaches the main process through (the SDK's configuration hands out none).
    default com.bytedance.sdk.openadsdk.core.dispatch.bridge.ProviderFactory.TableProvider getProvider() {
        return null;
    }
    // Lets go of what the configuration holds for an upload (one that holds nothing lets go of nothing).
    default void release() {
    }
}
