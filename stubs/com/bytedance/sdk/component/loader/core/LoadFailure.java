// Stand-in for the missing part of the ad SDK: LoadFailure, with the members the tree's files use.
package com.bytedance.sdk.component.loader.core;

public interface LoadFailure {
    default Throwable getCause() {
        return null;
    }
    default boolean getCode() {
        return false;
    }
    default Object getDetail() {
        return null;
    }
}
