// Stand-in for the missing part of the ad SDK: MultiProcessListener, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public interface MultiProcessListener extends android.os.IInterface {
    default void onShow() {
    }
    default void onClick() {
    }
    default void onClose() {
    }
    default void onComplete() {
    }
    default void onSkip() {
    }
    default void onError() {
    }
}
