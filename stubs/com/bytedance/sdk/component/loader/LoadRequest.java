// Stand-in for the missing part of the ad SDK: LoadRequest, with the members the tree's files use.
package com.bytedance.sdk.component.loader;

public interface LoadRequest {
    default boolean getSource() {
        return false;
    }
    default void getUrl() {
    }
    default void getKey() {
    }
    default void getTag() {
    }
}
