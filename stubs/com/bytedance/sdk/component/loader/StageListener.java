// Stand-in for the missing part of the ad SDK: StageListener, with the members the tree's files use.
package com.bytedance.sdk.component.loader;

public interface StageListener {
    int value = 0;
    default void onEnd(String p0, com.bytedance.sdk.component.loader.LoadRequest p1) {
    }
    default void onStart(String p0, com.bytedance.sdk.component.loader.LoadRequest p1) {
    }
}
