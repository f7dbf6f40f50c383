// Stand-in for the missing part of the ad SDK: RemoteEventCallback, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public interface RemoteEventCallback extends android.os.IInterface {
    default void onSignal() {
    }
    default void onProgress(long p0, long p1, String p2, String p3) {
    }
    default void onSuspend(long p0, long p1, String p2, String p3) {
    }
    default void onError(long p0, long p1, String p2, String p3) {
    }
    default void onComplete(long p0, String p1, String p2) {
    }
    default void onFinalize(String p0, String p1) {
    }
}
