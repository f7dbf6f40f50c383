// Stand-in for the missing part of the ad SDK: LoadRequest, with the members the tree's files use.
package com.bytedance.sdk.component.loader;

public interface LoadRequest {
    default String getSource() {
        return null;
    }
    default void getUrl() {
    }
    default void getKey() {
    }
    default void getTag() {
    }
    default Object getPrimaryKeyParam() {
        return null;
    }
    default Object getSecondaryKeyParam() {
        return null;
    }
    default Object getTertiaryKeyParam() {
        return null;
    }
    default Object getQuaternaryKeyParam() {
        return null;
    }
}
