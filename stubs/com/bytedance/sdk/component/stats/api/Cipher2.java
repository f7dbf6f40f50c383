// Stand-in for the missing part of the ad SDK: Cipher2, with the members the tree's files use.
package com.bytedance.sdk.component.stats.api;

public interface Cipher2 {
    default com.bytedance.sdk.component.stats.api.Cipher2 getExecutor() {
        return null;
    }
    default boolean isEnabled() {
        return false;
    }
    default void execute(Object p0) {
    }
    default boolean isNetworkAvailable(android.content.Context p0) {
        return false;
    }
    default int getReportMode() {
        return 0;
    }
    default com.bytedance.sdk.component.stats.api.net.HttpClient getHttpClient() {
        return null;
    }
    default Object getClientHeader() {
        return null;
    }
    default void onResult(Object p0, org.json.JSONObject p1) {
    }
}
